/*
 * Runs the phone-number step of registration: it takes a dial code and a number, asks the shared
 * view model to send a verification code, and moves to the code-entry screen once a result comes
 * back. The country sheet reports the chosen country through a fragment result on the parent
 * fragment manager, and that choice updates the dial code used for later sends. Next disables
 * itself when a send starts. An error or the delayed navigation turns it back on. The number from
 * the last send is kept so the code screen gets exactly what was sent.
 */
package com.galnobex.live.ui.auth.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.galnobex.live.R
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.Country
import com.galnobex.live.data.models.LoginRequest
import com.galnobex.live.databinding.AuthFragmentRegisterBinding
import com.galnobex.live.ui.auth.AuthViewModel
import com.galnobex.live.ui.auth.sheets.AuthCountrySheet
import com.galnobex.live.ui.base.BaseFragment
import com.galnobex.live.utils.DeviceInfoHelper
import com.galnobex.live.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AuthFragmentRegister :
    Hilt_AuthFragmentRegister<AuthFragmentRegisterBinding>(AuthFragmentRegisterBinding::inflate) {

    /**
     * Scoped to this fragment through viewModels(), so the send state lasts as long as the
     * fragment does, not just its view.
     */
    private val authViewModel: AuthViewModel by viewModels()
    /**
     * Dial code used by the next send and by the fallback at navigation; replaced whenever a
     * country comes back from the sheet.
     */
    var selectedCountryCode = "+964"

    /**
     * Full number from the latest Next tap; stays null until a send has started.
     */
    private var sentPhone: String? = null

    /** The send-code result that has already led to navigation, so a replay of it is skipped. */
    private var handledOtpState: Any? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        setupCountryPicker()
        setupListeners()
        observeViewModel()

    }

    /**
     * Clearing focus and hiding the keyboard here keeps it from staying open over whatever screen
     * comes next.
     */
    override fun onPause() {
        super.onPause()

        binding.etPhoneNumber.clearFocus()
        hideKeyboard()

    }

    private fun setupListeners() {

        binding.btnBack.setSafeOnClickListener {

            binding.etPhoneNumber.clearFocus()

            hideKeyboard()

            navigateBack()

        }

        binding.btnNext.setSafeOnClickListener {

            val rawPhone = binding.etPhoneNumber.text.toString().trim()

            // Only input of eight or more characters after trimming gets through; a
            // seven-character value such as "0770123" shows the toast and sends nothing.
            if (rawPhone.isEmpty() || rawPhone.length <= 7) {

                showToast("يرجى كتابة رقم هاتف صحيح")

                return@setSafeOnClickListener

            }

            binding.etPhoneNumber.clearFocus()

            hideKeyboard()

            // Disabling Next stops repeated sends while a request is pending; an error result or
            // the delayed navigation turns it back on.
            binding.btnNext.isEnabled = false

            // Leading zeros are dropped before the dial code is prepended
            val cleanPhone =
                rawPhone.dropWhile { it == '0' }

            val fullPhone =
                selectedCountryCode + cleanPhone

            sentPhone = fullPhone

            // The request is built from the full number, with the dial code already prepended.
            authViewModel.sendOtp(
                createRegisterRequest(fullPhone)
            )

        }

        binding.layoutCountrySelect.setSafeOnClickListener {

            binding.etPhoneNumber.clearFocus()

            hideKeyboard()

            // The sheet is shown on parentFragmentManager, the same manager whose result listener
            // is registered in setupCountryPicker.
            AuthCountrySheet()
                .show(
                    parentFragmentManager,
                    "AuthCountrySheet"
                )

        }

    }

    fun createRegisterRequest(
        phone: String
    ): LoginRequest {

        // A null versionName or any exception from the package lookup both fall back to "1.0".
        val appVersionName = try {

            val pInfo =
                requireContext()
                    .packageManager
                    .getPackageInfo(
                        requireContext().packageName,
                        0
                    )

            pInfo.versionName ?: "1.0"

        } catch (_: Exception) {

            "1.0"

        }

        // Arguments are positional, so their order must match the LoginRequest constructor; the
        // fixed "phone" value sits next to the number it qualifies.
        return LoginRequest(

            null,

            "phone",

            phone,

            null,

            DeviceInfoHelper
                .getDeviceId(
                    requireContext()
                ),

            DeviceInfoHelper
                .getDeviceModel(),

            DeviceInfoHelper
                .getOsVersion(),

            DeviceInfoHelper
                .getConnectionType(
                    requireContext()
                ),

            appVersionName,

            Locale
                .getDefault()
                .language,

            0.0,

            0.0,

            ""

        )

    }

    private fun observeViewModel() {

        // Collecting in the view lifecycle scope ends the collection when the view is destroyed
        // and starts it again with a new view.
        viewLifecycleOwner
            .lifecycleScope
            .launch {

                authViewModel.sendOtpState
                    .collect { resource ->

                        if (resource is Resource.Error) {

                            binding.btnNext.isEnabled =
                                true

                        }

                        handleState(
                            resource
                        ) {

                            // The check compares object identity, not equality, so only the same
                            // result object seen again is skipped, while a new successful send
                            // still navigates.
                            if (resource === handledOtpState) return@handleState
                            handledOtpState = resource

                            showToast(
                                "تم إرسال رمز التحقق"
                            )

                            // The number kept at the send step is used, so the OTP screen gets the
                            // number the code was sent to. If it is missing, the same trimming,
                            // zero-stripping and prefixing as the send step is applied. For
                            // example, "07701234567" becomes "+9647701234567".
                            val rawPhone =
                                binding.etPhoneNumber
                                    .text
                                    .toString()
                                    .trim()

                            val fullPhone =
                                sentPhone ?: (selectedCountryCode +
                                        rawPhone.dropWhile {
                                            it == '0'
                                        })

                            val bundle =
                                Bundle().apply {

                                    putString(
                                        "phone",
                                        fullPhone
                                    )

                                    putBoolean(
                                        "isRegisterMode",
                                        true
                                    )

                                }

                            // Navigation is delayed by 250 ms, and the destination check means it
                            // only runs while this screen is still current; navigating an action
                            // from another destination would throw.
                            view?.postDelayed({

                                if (isAdded &&
                                    findNavController()
                                        .currentDestination
                                        ?.id ==
                                    R.id.authFragmentRegister
                                ) {

                                    findNavController()
                                        .navigate(
                                            R.id.action_register_to_otp,
                                            bundle
                                        )

                                }

                                // Re-enabled whether or not navigation happened, so Next is usable
                                // if the user comes back.
                                binding
                                    .btnNext
                                    .isEnabled =
                                    true

                            }, 250)

                        }

                    }

            }

    }

    private fun setupCountryPicker() {

        // The listener is bound to viewLifecycleOwner, so it is removed with the view; a result
        // bundle with no "selected_country" parcelable does nothing.
        parentFragmentManager
            .setFragmentResultListener(
                "requestKey_country",
                viewLifecycleOwner
            ) { _, bundle ->

                BundleCompat.getParcelable(
                    bundle,
                    "selected_country",
                    Country::class.java
                )?.let {

                    if (isAdded) {

                        updateCountryUI(it)

                    }

                }

            }

    }

    private fun updateCountryUI(
        country: Country
    ) {

        // Storing the dial code here changes the prefix of the next send. For example, picking a
        // country whose dial code is "+1" turns input "0555" into "+1555".
        selectedCountryCode =
            country.dialCode

        binding.tvCountryCode.text =
            country.dialCode

        if (isAdded) {

            // The same placeholder image covers both the loading state and a failed load of
            // flagUrl, and the image is cropped to a circle.
            Glide.with(this)
                .load(country.flagUrl)
                .placeholder(
                    R.drawable
                        .ic_flag_placeholder
                )
                .error(
                    R.drawable
                        .ic_flag_placeholder
                )
                .circleCrop()
                .into(
                    binding.ivSelectedFlag
                )

        }

    }

    override fun onDestroyView() {

        // Runs before super.onDestroyView, so Next is left enabled even when the view goes away
        // while a send is still pending.
        binding.btnNext.isEnabled = true

        super.onDestroyView()

    }

}
