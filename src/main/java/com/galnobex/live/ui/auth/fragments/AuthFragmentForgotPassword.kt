/*
 * Runs a two-step password-reset screen: the user types a phone number and can pick a dial code
 * from a country sheet. The first button press calls checkPhone, whose result fills and shows the
 * profile card. A second press, while the card is visible, calls sendOtp, whose success navigates
 * to the new-password screen with the full number. The card's visibility is the step flag, and
 * editing the number hides it again. selectedCountryCode is shared by the picker result, the
 * request builder and the navigation argument.
 */
package com.galnobex.live.ui.auth.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.galnobex.live.R
import com.galnobex.live.data.models.Country
import com.galnobex.live.data.models.LoginRequest
import com.galnobex.live.databinding.AuthFragmentForgotPasswordBinding
import com.galnobex.live.ui.auth.AuthViewModel
import com.galnobex.live.ui.auth.sheets.AuthCountrySheet
import com.galnobex.live.ui.base.BaseFragment
import com.galnobex.live.utils.DeviceInfoHelper
import com.galnobex.live.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AuthFragmentForgotPassword : Hilt_AuthFragmentForgotPassword<AuthFragmentForgotPasswordBinding>(
    AuthFragmentForgotPasswordBinding::inflate
) {

    val authViewModel: AuthViewModel by viewModels()
    /**
     * Default dial code until a country is picked; it is prefixed to the cleaned number both here
     * and when building the navigation argument.
     */
    var selectedCountryCode: String = "+964"

    /** The send-code result that has already led to navigation, so a replay of it is skipped. */
    private var handledOtpState: Any? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCountryPicker()
        setupClickListeners()
        observeViewModel()

        // Hiding the card on any edit sends the next press back to checkPhone, so a changed number
        // is checked again before a code is sent.
        binding.etResetPhone.doAfterTextChanged {
            if (binding.layoutUserProfile.isVisible) {
                binding.layoutUserProfile.visibility = View.GONE
                binding.btnSendResetCode.text = "إرسال الرمز"
            }
        }
    }

    fun setupClickListeners() {
        binding.btnBack.setSafeOnClickListener { navigateBack() }

        binding.btnSendResetCode.setSafeOnClickListener {
            hideKeyboard()
            val rawPhone = binding.etResetPhone.text.toString().trim()
            // Leading zeros are stripped, so "07701234567" becomes "7701234567" (10 characters)
            // and, with the default code, "+9647701234567".
            val cleanPhone = rawPhone.dropWhile { it == '0' }

            // Needs at least eight characters left after zero-stripping; the length check alone
            // already excludes empty input.
            if (cleanPhone.isNotEmpty() && cleanPhone.length > 7) {
                val fullPhone = selectedCountryCode + cleanPhone
                val request = createResetRequest(fullPhone)

                // A visible card means this number's check already succeeded, so this press sends
                // the code.
                if (binding.layoutUserProfile.isVisible) {
                    authViewModel.sendOtp(request)
                } else {
                    authViewModel.checkPhone(request)
                }
            } else {
                showToast("يرجى كتابة رقم الهاتف بشكل صحيح")
            }
        }

        binding.layoutCountrySelect.setSafeOnClickListener {
            AuthCountrySheet().show(parentFragmentManager, "AuthCountrySheet")
        }
    }

    /**
     * Location fields are sent as zero coordinates and an empty address.
     */
    fun createResetRequest(phone: String) = LoginRequest(
        provider = "phone",
        phone = phone,
        deviceId = DeviceInfoHelper.getDeviceId(requireContext()),
        deviceModel = DeviceInfoHelper.getDeviceModel(),
        osVersion = DeviceInfoHelper.getOsVersion(),
        connectionType = DeviceInfoHelper.getConnectionType(requireContext()),
        appVersion = try {
            // Falls back to "1.0" both when the lookup throws and when versionName is null.
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        } catch (e: Exception) { "1.0" } ?: "1.0",
        language = Locale.getDefault().language,
        latitude = 0.0,
        longitude = 0.0,
        address = ""
    )

    fun observeViewModel() {
        // Both collectors run in the view lifecycle scope, so they stop when the view is destroyed
        // and restart with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            authViewModel.sendOtpState.collect { resource ->
                handleState(resource) {
                    // Compares by identity: a re-collected flow replays the same result object,
                    // and since this field outlives the view, the toast and navigation are not
                    // repeated.
                    if (resource === handledOtpState) return@handleState
                    handledOtpState = resource
                    showToast("تم إرسال رمز التحقق بنجاح")
                    
                    // Rebuilds the number from the current field text with the same zero-stripping
                    // as the click handler.
                    val rawPhone = binding.etResetPhone.text.toString().trim()
                    val cleanPhone = rawPhone.dropWhile { it == '0' }
                    val fullPhone = selectedCountryCode + cleanPhone
                    
                    val bundle = bundleOf("phone" to fullPhone)

                    if (isAdded) {
                        val currentDest = findNavController().currentDestination
                        // Navigating only from this destination avoids the exception NavController
                        // throws when the action is not reachable from another destination.
                        if (currentDest?.id == R.id.authFragmentForgotPassword) {
                            findNavController().navigate(R.id.action_forgot_to_newPassword, bundle)
                        }
                    }
                    
                    // Runs after the navigation attempt whether or not navigation happened.
                    authViewModel.onLoginSuccess() 
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            authViewModel.checkPhoneState.collect { resource ->
                handleState(resource) { result ->
                    binding.layoutUserProfile.visibility = View.VISIBLE
                    binding.tvUserName.text = result.user?.name
                    binding.tvUserSolanId.text = "ID: ${result.user?.solanId}"
                    
                    Glide.with(this@AuthFragmentForgotPassword)
                        .load(result.user?.avatar?.url)
                        .circleCrop()
                        .placeholder(R.drawable.ic_user_placeholder)
                        .into(binding.ivUserAvatar)

                    binding.btnSendResetCode.text = "تأكيد وإرسال الرمز"
                }
            }
        }
    }

    fun setupCountryPicker() {
        // Registered on parentFragmentManager, the same manager the sheet is shown with, and tied
        // to the view lifecycle.
        parentFragmentManager.setFragmentResultListener("requestKey_country", viewLifecycleOwner) { _, bundle ->
            // المعالجة الآمنة لاستقبال البارسيبل
            val country = BundleCompat.getParcelable(bundle, "selected_country", Country::class.java)
            // A result without a parcelable country is ignored.
            country?.let {
                if (isAdded) {
                    updateCountryUI(it)
                }
            }
        }
    }

    fun updateCountryUI(country: Country) {
        // Later requests pick up this code; an already shown profile card stays visible.
        selectedCountryCode = country.dialCode
        binding.tvCountryCode.text = country.dialCode

        if (isAdded) {
            Glide.with(this)
                .load(country.flagUrl)
                .placeholder(R.drawable.ic_flag_placeholder)
                .circleCrop()
                .into(binding.ivSelectedFlag)
        }
    }
}
