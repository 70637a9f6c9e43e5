/*
 * Lets the user view and change their profile: it shows the session user's name, id, bio and
 * avatar, and turns a picked image into an uploaded avatar. Control runs from the content picker
 * into startSovereignCrop, then through the crop screen back into onActivityResult, which hands
 * the cropped file to the view model's uploadAvatar. observeViewModel follows updateStatus and
 * redraws from the session user on success. Name and bio are edited on other navigation
 * destinations, and onResume redraws the screen on return.
 */
package com.galnobex.live.ui.main.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.galnobex.live.R
import com.galnobex.live.data.api.Resource
import com.galnobex.live.databinding.FragmentEditProfileBinding
import com.galnobex.live.ui.base.BaseFragment
import com.galnobex.live.ui.main.MainViewModel
import com.galnobex.live.utils.ImageUtils
import com.galnobex.live.utils.setSafeOnClickListener
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EditProfileFragment : Hilt_EditProfileFragment<FragmentEditProfileBinding>(FragmentEditProfileBinding::inflate) {

    private val viewModel: MainViewModel by viewModels()

    /**
     * Registered as a field initializer so registration happens before the fragment starts. A
     * cancelled pick gives a null uri, and nothing happens.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { startSovereignCrop(it) }
    }

    fun startSovereignCrop(uri: Uri) {
        // The output name is fixed inside the cache directory, so each crop overwrites the
        // previous result file.
        val destUri = Uri.fromFile(File(requireContext().cacheDir, "sola_profile_final.jpg"))

        val options = UCrop.Options().apply {
            setCircleDimmedLayer(true)
            setShowCropGrid(false)
            setHideBottomControls(false)
            setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL)
            setToolbarTitle("تعديل الصورة")
            setToolbarColor(ContextCompat.getColor(requireContext(), R.color.black))
            setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.black))
            setToolbarWidgetColor(Color.WHITE)
            setActiveWidgetColor(ContextCompat.getColor(requireContext(), R.color.purple_700))
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setCompressionQuality(90)
        }

        // The 1:1 ratio and the 800x800 cap give a square of at most 800 pixels per side. A
        // 3000x3000 selection, for example, is scaled down to 800x800 and saved as JPEG at quality
        // 90. Passing this fragment to start sends the result to this fragment's onActivityResult.
        UCrop.of(uri, destUri)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(800, 800)
            .withOptions(options)
            .start(requireContext(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyBottomInsetPadding(binding.root)
        setupInitialData()
        setupListeners()
        observeViewModel()
    }

@Suppress("DEPRECATION")
override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Both the OK code and the crop request code must match. The error branch below checks only
    // the result code.
    if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
        val resultUri = UCrop.getOutput(data!!)
        // The destination was built with Uri.fromFile, so the output's path is the cache file's
        // path.
        resultUri?.let { viewModel.uploadAvatar(File(it.path!!)) }
    } else if (resultCode == UCrop.RESULT_ERROR) {
        val cropError = UCrop.getError(data!!)
        showToast("خطأ في معالجة الصورة: ${cropError?.message}")
    }
}

    private fun setupInitialData() {
        val user = sessionManager.getUser()
        user?.let {
            binding.tvCurrentName.text = it.name
            // Falls back to the plain id when solanId is null.
            binding.tvCurrentId.text = it.solanId ?: it.id
            binding.tvCurrentBio.text = it.bio ?: "أضف سيرة ذاتية..."

            val avatarPath = it.avatar?.url
            // A null or empty avatar URL shows the placeholder without starting a Glide load.
            if (!avatarPath.isNullOrEmpty()) {
                val token = sessionManager.getToken()
                // The session token is passed with the path so ImageUtils builds the model that
                // Glide loads.
                val securedUrl = ImageUtils.getSecuredGlideUrl(avatarPath, token)
                Glide.with(this).load(securedUrl)
                    .placeholder(R.drawable.ic_user_placeholder)
                    .circleCrop()
                    .into(binding.ivEditAvatar)
            } else {
                binding.ivEditAvatar.setImageResource(R.drawable.ic_user_placeholder)
            }
        }
    }

    private fun setupListeners() {
        binding.btnBack.setSafeOnClickListener { navigateBack() }
        // The image MIME filter limits the picker to image content.
        binding.clEditAvatar.setSafeOnClickListener { pickImageLauncher.launch("image/*") }

        binding.rlEditName.setSafeOnClickListener {
            findNavController().navigate(R.id.action_editProfileFragment_to_editNameFragment)
        }

        binding.rlEditBio.setSafeOnClickListener {
            findNavController().navigate(R.id.action_editProfileFragment_to_editBioFragment)
        }
    }

    private fun observeViewModel() {
        // Collection is scoped to the view lifecycle, so it stops when the view is destroyed and
        // restarts with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.updateStatus.collect { status ->
                when (status) {
                    is Resource.Loading -> showLoading()
                    is Resource.Success -> {
                        hideLoading()
                        showToast("تم التحديث بنجاح ✨")
                        setupInitialData() // تحديث الواجهة بالصورة الجديدة
                    }
                    is Resource.Error -> {
                        hideLoading()
                        // Loading is hidden on both outcomes so the indicator never stays up after
                        // a response.
                        handleError(status.message)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setupInitialData() // لتحديث الأسماء عند العودة من صفحات التعديل الفرعية
    }
}
