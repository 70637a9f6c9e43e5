/*
 * Lets the user enter a code sent to a phone number, verifies it through the shared AuthViewModel,
 * and offers a resend link behind a countdown. The phone number comes from the fragment arguments
 * and goes into every LoginRequest. Tapping verify locks the button and sends the code; the
 * verify-state collector unlocks it on error or opens the main activity on success. A successful
 * resend restarts the 60-second timer, which is cancelled when the view is destroyed.
 */
package com.galnobex.live.ui.auth.fragments

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.LoginRequest
import com.galnobex.live.databinding.AuthFragmentPhoneOtpBinding
import com.galnobex.live.ui.auth.AuthViewModel
import com.galnobex.live.ui.base.BaseFragment
import com.galnobex.live.ui.main.MainActivity
import com.galnobex.live.utils.DeviceInfoHelper
import com.galnobex.live.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AuthFragmentPhoneOtp : Hilt_AuthFragmentPhoneOtp<AuthFragmentPhoneOtpBinding>(AuthFragmentPhoneOtpBinding::inflate) {

    private val authViewModel: AuthViewModel by viewModels()
    /**
     * Read from the "phone" argument and left empty if that argument is missing; it is shown in
     * the subtitle and sent in every request.
     */
    private var phoneNumber: String = ""
    /**
     * Keeps the single running countdown so it can be cancelled before a new one starts and when
     * the view goes away.
     */
    private var resendTimer: CountDownTimer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneNumber = arguments?.getString("phone") ?: ""

        setupUI()
        setupListeners()
        observeViewModel()
        // The resend link starts disabled for 60 seconds, the same length used after each
        // successful resend.
        startResendTimer(60000L)
    }

    fun setupUI() {
        binding.tvSubtitle.text = "تم إرسال الرمز إلى $phoneNumber"
    }

    private fun setupListeners() {
        binding.btnBack.setSafeOnClickListener { handleBackAction() }

        binding.btnVerify.setSafeOnClickListener {
            val code = binding.pinView.text.toString()
            if (validateCode(code)) {
                hideKeyboard()
                // قفل الزر لمنع الضغط المزدوج
                binding.btnVerify.isEnabled = false
                binding.btnVerify.alpha = 0.5f
                // The button stays locked until the verify state emits an Error, or until success
                // leaves this screen.
                verifyOtpOnServer(code)
            }
        }

        binding.tvResend.setSafeOnClickListener {
            binding.pinView.text?.clear()
            // The timer restarts only when sendOtpState reports Success, so a failed resend leaves
            // the link enabled for another try.
            requestOtpFromServer()
        }
    }

    fun handleBackAction() {
        binding.pinView.clearFocus()
        // Disabled so repeated taps cannot pop the back stack more than once.
        binding.btnBack.isEnabled = false
        hideKeyboard()

        if (isAdded) {
            // Posting runs the navigation on a later pass of the view's message queue, after the
            // focus and keyboard changes above.
            view?.post {
                try {
                    // popBackStack returns false when there is nothing to pop, so the activity is
                    // finished instead.
                    if (!findNavController().popBackStack()) {
                        requireActivity().finish()
                    }
                } catch (e: Exception) {
                    // Used only if finding the nav controller or popping throws.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    fun requestOtpFromServer() {
        // A null otp makes this a send request; verification uses the same builder with the typed
        // code.
        val request = createLoginRequest(null)
        authViewModel.sendOtp(request)
    }

    fun verifyOtpOnServer(code: String) {
        val request = createLoginRequest(code)
        authViewModel.verifyOtp(request)
    }

    fun createLoginRequest(otp: String?): LoginRequest {
        // Falls back to "1.0" when the version name is null or the package lookup throws.
        val appVersionName = try {
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName ?: "1.0"
        } catch (e: Exception) {
            "1.0"
        }

        // The leading null and the trailing 0.0, 0.0 and "" are passed positionally and never
        // change; only the named fields vary per call.
        return LoginRequest(
            null,
            provider = "phone",
            phone = phoneNumber,
            token = otp,
            deviceId = DeviceInfoHelper.getDeviceId(requireContext()),
            deviceModel = DeviceInfoHelper.getDeviceModel(),
            osVersion = DeviceInfoHelper.getOsVersion(),
            connectionType = DeviceInfoHelper.getConnectionType(requireContext()),
            appVersion = appVersionName,
            language = Locale.getDefault().language,
            0.0,
            0.0,
            ""
        )
    }

    private fun observeViewModel() {
        // Each collect suspends until cancelled, so each state flow needs its own coroutine.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and resumes when it comes back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                authViewModel.verifyOtpState.collect { resource ->
                    if (resource is Resource.Error) {
                        binding.btnVerify.isEnabled = true
                        binding.btnVerify.alpha = 1f
                    }
                    handleState(resource, onSuccess = {
                        showToast("تم التحقق بنجاح.. أهلاً بك في سولان!")
                        navigateToMain()
                    })
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                authViewModel.sendOtpState.collect { resource ->
                    if (resource is Resource.Success) {
                        showToast("تم إعادة إرسال الرمز بنجاح")
                        startResendTimer(60000L)
                    }
                }
            }
        }
    }

    private fun navigateToMain() {
        hideKeyboard()
        val intent = Intent(requireActivity(), MainActivity::class.java)
        // مسح التاريخ لضمان عدم العودة لعمليات الدخول عند ضغط زر الرجوع
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)

        // إنهاء الـ Activity الحالي لضمان عدم عودة المستخدم للشاشة
        requireActivity().finish()
    }

    fun startResendTimer(duration: Long) {
        // Cancelling first stops an older timer from still writing to the link alongside the new
        // one.
        resendTimer?.cancel()
        binding.tvResend.isEnabled = false
        binding.tvResend.alpha = 0.5f
        resendTimer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds are split into minutes and seconds, so 61,000 ms shows 01:01 and
                // 59,400 ms shows 00:59.
                val minutes = (millisUntilFinished / 1000) / 60
                val seconds = (millisUntilFinished / 1000) % 60
                val timeString = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
                binding.tvResend.text = "إعادة الإرسال خلال ($timeString)"
            }
            override fun onFinish() {
                binding.tvResend.text = "إعادة إرسال الرمز"
                binding.tvResend.isEnabled = true
                binding.tvResend.alpha = 1f
            }
        }.start()
    }

    fun validateCode(code: String): Boolean {
        // Only the length is checked: six or more characters pass, whatever they are.
        if (code.length < 6) {
            showToast("يرجى إدخال رمز التحقق كامل")
            return false
        }
        return true
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down because onTick and onFinish write to the binding.
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroyView()
    }
}
