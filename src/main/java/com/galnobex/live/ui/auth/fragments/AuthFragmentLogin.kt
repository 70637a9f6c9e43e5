/*
 * Runs a login screen that plays a looping background video and lets the user sign in by phone or
 * Google only after ticking a privacy checkbox. A Google sign-in result comes back through an
 * activity-result launcher, and its ID token becomes a login request sent to the view model. The
 * view model's auth state flow then saves the user and restarts the app at the main activity.
 * Playback starts only once both a texture surface and a successful video resource exist, so both
 * the surface callback and the video-state collector try to start it. The mediaPlayer field lets
 * only one player exist, and the player follows the fragment's pause, resume and view teardown.
 */
package com.galnobex.live.ui.auth.fragments

import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.TextureView
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.galnobex.live.R
import com.galnobex.live.data.api.Resource
import com.galnobex.live.databinding.AuthFragmentLoginBinding
import com.galnobex.live.ui.auth.AuthViewModel
import com.galnobex.live.ui.auth.providers.AuthGoogleProvider
import com.galnobex.live.ui.auth.sheets.AuthPrivacySheet
import com.galnobex.live.ui.base.BaseFragment
import com.galnobex.live.ui.main.MainActivity
import com.galnobex.live.utils.setSafeOnClickListener

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import kotlinx.coroutines.launch

@AndroidEntryPoint
class AuthFragmentLogin : Hilt_AuthFragmentLogin<AuthFragmentLoginBinding>(AuthFragmentLoginBinding::inflate) {

    private val authViewModel: AuthViewModel by viewModels()

    // 1. تعريف الـ Launcher للتعامل مع نتيجة نافذة جوجل
    private val googleSignInLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // Only RESULT_OK is handled here, so a result with any other code shows no message.
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                // getResult throws a failed sign-in as ApiException, and its status code is put
                // into the error text.
                val account = task.getResult(ApiException::class.java)
                handleGoogleSignInResult(account)
            } catch (e: ApiException) {
                handleError("فشل تسجيل الدخول بجوجل: ${e.statusCode}")
            }
        }
    }

    /**
     * Starts false and only togglePrivacy flips it, so both sign-in buttons stay blocked until the
     * checkbox is tapped; a new fragment instance starts unaccepted again.
     */
    private var isPrivacyAccepted = false
    /**
     * A non-null player means one is preparing or playing, and startMediaPlayer returns early
     * while it is set.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Wraps the TextureView's SurfaceTexture; it is non-null only between the texture becoming
     * available and being destroyed.
     */
    private var currentSurface: android.view.Surface? = null

    /**
     * Assigned in setupGoogleSignIn, which onViewCreated runs before setupListeners, so the Google
     * button never reads it unset.
     */
    private lateinit var googleSignInClient: GoogleSignInClient

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupGoogleSignIn() // تهيئة جوجل قبل أي شيء
        setupVideoBackground()
        setupListeners()
        observeViewModel()
        // Requested after observeViewModel has started its collectors.
        authViewModel.fetchPrivacyPolicy()
    }

    private fun setupGoogleSignIn() {
        // 2. تكوين الطلبات (Email + IdToken)
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .build()

        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
    }

    private fun setupListeners() {
        binding.apply {
            btnPhoneLogin.setSafeOnClickListener {
                if (validatePrivacy()) {
                    findNavController().navigate(R.id.action_login_to_phone)
                }
            }

            // 3. تفعيل زر جوجل وربطه باللانشر
            btnGoogle.setSafeOnClickListener {
                if (validatePrivacy()) {
                    val signInIntent = googleSignInClient.signInIntent
                    googleSignInLauncher.launch(signInIntent)
                }
            }

            checkPrivacy.setSafeOnClickListener { togglePrivacy() }
            tvPrivacyPolicy.setSafeOnClickListener { AuthPrivacySheet().show(parentFragmentManager, "PrivacySheet") }
        }
    }

    private fun observeViewModel() {
        // Both collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            authViewModel.authState.collect { state ->
                handleState(state) { response ->
                    val user = response.user
                    // The user is saved only when both the token and the user id are present
                    if (response.token != null && user?.id != null) {
                        sessionManager.saveUser(user)
                    }
                    // Navigation happens on every success, even when the user was not saved.
                    navigateToMain()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Covers a surface that is ready before the video: if the video resource arrives
            // first, this branch skips and onSurfaceTextureAvailable reads videoState.value later
            // instead.
            authViewModel.videoState.collect { resource ->
                if (resource is Resource.Success && currentSurface != null && isAdded) {
                    resource.data?.let { startMediaPlayer(currentSurface!!, it) }
                }
            }
        }
    }

    /**
     * دالة معالجة نتيجة تسجيل الدخول بجوجل
     */
    private fun handleGoogleSignInResult(account: GoogleSignInAccount?) {
        // A null account or a null ID token both end in the error branch.
        account?.idToken?.let { idToken ->
            // استخدام الـ Provider لإنشاء طلب تسجيل الدخول
            val loginRequest = AuthGoogleProvider(requireContext()).createLoginRequest(idToken)

            authViewModel.login(loginRequest)
        } ?: run {
            handleError("لم يتم الحصول على توكن جوجل")
        }
    }

    private fun navigateToMain() {
        // Called before the activity switch so the view model sees the success first.
        authViewModel.onLoginSuccess()
        val intent = Intent(requireActivity(), MainActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK empties the existing task, so Back from the main activity
            // cannot return to login.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        requireActivity().finish()
    }

    // --- إدارة الفيديو ---
    private fun setupVideoBackground() {
        binding.apply {
            videoTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(s: SurfaceTexture, w: Int, h: Int) {
                    // A new Surface is made each time the texture becomes available, matching the
                    // release in onSurfaceTextureDestroyed.
                    currentSurface = android.view.Surface(s)
                    val state = authViewModel.videoState.value
                    if (state is Resource.Success && isAdded) state.data?.let { startMediaPlayer(currentSurface!!, it) }
                }
                override fun onSurfaceTextureSizeChanged(s: SurfaceTexture, w: Int, h: Int) {}
                // The player is released before the surface it draws on; returning true lets the
                // TextureView release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(s: SurfaceTexture): Boolean {
                    releaseMediaPlayer()
                    currentSurface?.release()
                    currentSurface = null
                    return true
                }
                override fun onSurfaceTextureUpdated(s: SurfaceTexture) {}
            }
        }
    }

    private fun startMediaPlayer(surface: android.view.Surface, filePath: String) {
        // Stops a second player when the collector and the surface callback both reach this point.
        if (mediaPlayer != null || !isAdded) return
        val videoFile = File(filePath)
        // Files that are missing or shorter than 100000 bytes are skipped, which leaves the backup
        // image visible.
        if (!videoFile.exists() || videoFile.length() < 100000) return
        try {
            val player = MediaPlayer().apply {
                setSurface(surface)
                setDataSource(filePath)
                isLooping = true
                // Returning true marks the error as handled, and the player is released so a later
                // call can create a new one.
                setOnErrorListener { _, w, e -> Log.e("SOLA_AUTH", "Error: $w, $e"); releaseMediaPlayer(); true }
                prepareAsync()
                // Once prepared, playback starts and the backup image fades to transparent over
                // 800 ms; the isAdded check keeps binding from being touched after the fragment
                // detaches.
                setOnPreparedListener { if (isAdded) { it.start(); binding.imgBackgroundBackup.animate().alpha(0f).setDuration(800).start() } }
            }
            mediaPlayer = player
        } catch (e: Exception) { e.printStackTrace(); releaseMediaPlayer() }
    }

    private fun togglePrivacy() {
        isPrivacyAccepted = !isPrivacyAccepted
        // The checkbox is an image, so its state is shown only by swapping the drawable.
        binding.checkPrivacy.setImageResource(if (isPrivacyAccepted) R.drawable.moduleaccount_login_to_choose else R.drawable.moduleaccount_login_not_to_choose)
    }

    private fun validatePrivacy(): Boolean {
        if (!isPrivacyAccepted) { showToast("يرجى الموافقة على اتفاقية المستخدم أولاً"); return false }
        return true
    }

    override fun onPause() { super.onPause(); mediaPlayer?.pause(); hideKeyboard() }
    /**
     * Resumes only a player that already exists, which happens after a pause; otherwise playback
     * waits for the start paths.
     */
    override fun onResume() { super.onResume(); if (isAdded && mediaPlayer != null) mediaPlayer?.start() }
    /**
     * The player and surface are released before super, while the view is still alive.
     */
    override fun onDestroyView() { releaseMediaPlayer(); currentSurface?.release(); currentSurface = null; super.onDestroyView() }

    /**
     * Stops only a playing player, then resets and releases it; the field is cleared even if that
     * throws, so startMediaPlayer can build a new player.
     */
    private fun releaseMediaPlayer() { try { mediaPlayer?.apply { if (isPlaying) stop(); reset(); release() } } catch (e: Exception) { e.printStackTrace() }; mediaPlayer = null }
}
