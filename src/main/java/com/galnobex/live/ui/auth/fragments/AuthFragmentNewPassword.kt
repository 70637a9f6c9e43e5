/*
 * Lets a user finish a phone-based password reset by entering the OTP sent to their phone and a
 * new password typed twice, then signs them in on success. The phone number comes from the "phone"
 * fragment argument and is reused for both the reset request and the resend request. Confirm is
 * disabled while a reset is in flight and re-enabled on an error state or when the view is
 * destroyed. A 60-second countdown hides the resend button when the screen opens and after each
 * resend.
 */
package com.galnobex.live.ui.auth.fragments

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.LoginRequest
import com.galnobex.live.databinding.AuthFragmentNewPasswordBinding
import com.galnobex.live.ui.auth.AuthViewModel
import com.galnobex.live.ui.base.BaseFragment
import com.galnobex.live.ui.main.MainActivity
import com.galnobex.live.utils.DeviceInfoHelper
import com.galnobex.live.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AuthFragmentNewPassword :
    Hilt_AuthFragmentNewPassword<AuthFragmentNewPasswordBinding>(AuthFragmentNewPasswordBinding::inflate) {

	/**
	 * Null when the "phone" argument is missing; the resend button then does nothing, and the
	 * reset request is sent with a null phone.
	 */
	var userPhone: String? = null
	/**
	 * Only one timer is kept, so a restart or view teardown can cancel the previous one.
	 */
	var countDownTimer: CountDownTimer? = null
	private val authViewModel: AuthViewModel by viewModels()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		userPhone = arguments?.getString("phone")
		setupListeners()
		observeViewModel()
		// The countdown starts as soon as the view exists, so resend stays hidden for the first 60
		// seconds.
		startResendTimer()
	}

	/**
	 * إعداد الأزرار مع منع النقر المزدوج وإخفاء الكيبورد قسراً.
	 */
	private fun setupListeners() {

		binding.btnBack.setSafeOnClickListener {
			binding.etNewPassword.clearFocus()
			binding.etConfirmPassword.clearFocus()
			hideKeyboard()
			navigateBack()
		}

		binding.btnConfirmPassword.setSafeOnClickListener {
			// All three inputs are trimmed, so leading or trailing spaces in a password are
			// dropped before validation and sending.
			val otp = binding.etOtpCode.text.toString().trim()
			val newPass = binding.etNewPassword.text.toString().trim()
			val confirmPass = binding.etConfirmPassword.text.toString().trim()

			if (validateInput(otp, newPass, confirmPass)) {
				// Disabling the button stops a second update from being sent by repeat taps. Only
				// an Error state or onDestroyView turns it back on.
				binding.btnConfirmPassword.isEnabled = false
				hideKeyboard()

				// The OTP goes in the token field, and provider is set to "phone".
				val request = LoginRequest(
					token = otp,
					provider = "phone",
					phone = userPhone,
					password = newPass,
					deviceId = DeviceInfoHelper.getDeviceId(requireContext()),
					deviceModel = DeviceInfoHelper.getDeviceModel(),
					osVersion = DeviceInfoHelper.getOsVersion(),
					connectionType = DeviceInfoHelper.getConnectionType(requireContext()),
					appVersion = "1.0",
					language = Locale.getDefault().language,
					latitude = 0.0,
					longitude = 0.0,
					address = ""
				)
				authViewModel.updatePassword(request)
			}
		}

		binding.btnResendCode.setSafeOnClickListener {
			// With no phone, nothing is sent and the timer is not restarted.
			userPhone?.let { phone ->
				val request = LoginRequest(
					password = null,
					provider = "phone",
					phone = phone,
					token = null,
					deviceId = DeviceInfoHelper.getDeviceId(requireContext()),
					deviceModel = DeviceInfoHelper.getDeviceModel(),
					osVersion = DeviceInfoHelper.getOsVersion(),
					connectionType = DeviceInfoHelper.getConnectionType(requireContext()),
					appVersion = "1.0",
					language = Locale.getDefault().language,
					latitude = 0.0,
					longitude = 0.0,
					address = ""
				)
				authViewModel.sendOtp(request)
				// The timer restarts right after the request is issued, whatever its result.
				startResendTimer()
				showToast("جاري إعادة إرسال الرمز...")
			}
		}
	}

	/**
	 * مراقبة حالات الـ Backend (Loading, Success, Error).
	 */
	private fun observeViewModel() {
		// مراقبة نتيجة تحديث كلمة المرور
		viewLifecycleOwner.lifecycleScope.launch {
			authViewModel.authState.collect { state ->
				// إعادة تفعيل الزر فور تلقي خطأ لمنع التعليق
				if (state is Resource.Error) {
					binding.btnConfirmPassword.isEnabled = true
				}

				// The block passed here holds the success action: a toast, then the jump to the
				// main screen.
				handleState(state) {
					showToast("تم تحديث كلمة المرور والدخول بنجاح")
					navigateToMain()
				}
			}
		}

		// مراقبة نتيجة إعادة إرسال الرمز
		viewLifecycleOwner.lifecycleScope.launch {
			authViewModel.sendOtpState.collect { state ->
				val isSuccess = state is Resource.Success
			}
		}
	}

	private fun navigateToMain() {
		authViewModel.onLoginSuccess()
		val intent = Intent(requireActivity(), MainActivity::class.java).apply {
			// NEW_TASK together with CLEAR_TASK empties the back stack, and finish() closes this
			// activity, so Back cannot return to the auth screens.
			flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
		}
		startActivity(intent)
		requireActivity().finish()
	}

	fun validateInput(otp: String, pass: String, confirm: String): Boolean {
		// Checks run in order, and only the first failure is shown. Only length is checked, so a
		// 7-character or non-numeric code still passes.
		if (otp.length < 6) {
			showToast("يرجى إدخال رمز التحقق كاملاً")
			return false
		}
		// For example, "12345" fails here, while "123456" passes.
		if (pass.length < 6) {
			showToast("يجب أن تكون كلمة المرور 6 خانات أو أكثر")
			return false
		}
		if (pass != confirm) {
			showToast("كلمات المرور غير متطابقة")
			return false
		}
		return true
	}

	fun startResendTimer() {
		binding.btnResendCode.visibility = View.GONE
		binding.tvTimer.visibility = View.VISIBLE
		countDownTimer?.cancel()
		countDownTimer = object : CountDownTimer(60000, 1000) {
			override fun onTick(millisUntilFinished: Long) {
				// For example, 59500 ms gives 59 whole seconds, which shows as 00:59.
				// Locale.ENGLISH keeps the digits ASCII.
				val minutes = (millisUntilFinished / 1000) / 60
				val seconds = (millisUntilFinished / 1000) % 60
				binding.tvTimer.text = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
			}

			override fun onFinish() {
				binding.tvTimer.visibility = View.GONE
				binding.btnResendCode.visibility = View.VISIBLE
			}
		}.start()
	}

	// تنظيف التايمر وإعادة تفعيل الزر عند تدمير الواجهة
	override fun onDestroyView() {
		// Cancelling the timer before the view is torn down stops onTick or onFinish from touching
		// views that are being destroyed.
		countDownTimer?.cancel()
		countDownTimer = null
		binding.btnConfirmPassword.isEnabled = true
		super.onDestroyView()
	}
}
