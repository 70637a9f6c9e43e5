/*
 * Signs a user in with a phone number and password. Once the view is laid out it asks for location
 * permission and uses the device location to preselect a country. It also accepts a country picked
 * in a bottom sheet through a fragment result. On login, the phone number gets the selected dial
 * code and is packed with device details and coordinates into a LoginRequest for AuthViewModel.
 * The fragment collects the view model's auth state and, on success, starts MainActivity in a
 * fresh task.
 */
package com.galnobex.live.ui.auth.fragments

import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.galnobex.live.R
import com.galnobex.live.data.models.Country
import com.galnobex.live.data.models.LoginRequest
import com.galnobex.live.databinding.AuthFragmentPhoneLoginBinding
import com.galnobex.live.ui.auth.AuthViewModel
import com.galnobex.live.ui.auth.providers.AuthCountryManager
import com.galnobex.live.ui.auth.sheets.AuthCountrySheet
import com.galnobex.live.ui.base.BaseFragment
import com.galnobex.live.ui.main.MainActivity
import com.galnobex.live.utils.DeviceInfoHelper
import com.galnobex.live.utils.LocationHelper
import com.galnobex.live.utils.setSafeOnClickListener

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class AuthFragmentPhoneLogin : Hilt_AuthFragmentPhoneLogin<AuthFragmentPhoneLoginBinding>(AuthFragmentPhoneLoginBinding::inflate) {

    private val authViewModel: AuthViewModel by viewModels()
    @Inject lateinit var authCountryManager: AuthCountryManager

    /**
     * Default dial code, used until detection or the country sheet supplies a country through
     * updateCountryUI.
     */
    private var selectedCountryCode: String = "+964"
    /**
     * Stays null until detection succeeds, in which case createLoginRequest sends 0.0 for both
     * coordinates.
     */
    private var currentLocation: Location? = null

    /**
     * Registered as a field because the activity result API requires registration before the
     * fragment is started.
     */
    private val locationPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val fineLocationGranted = permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
        val coarseLocationGranted = permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
        // Either permission is enough; if both are refused, no detection runs and the default dial
        // code stays.
        if (fineLocationGranted || coarseLocationGranted) {
            detectUserLocation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting defers the launch to a later main-thread pass; isAdded skips it if the fragment
        // was removed meanwhile.
        view.post {
            if (isAdded) {
                locationPermissionRequest.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }
        setupListeners()
        setupResultListeners()
        observeViewModel()
    }

    private fun setupListeners() {
        binding.btnBack.setSafeOnClickListener { navigateBack() }

        binding.layoutCountrySelect.setSafeOnClickListener {
            AuthCountrySheet().show(parentFragmentManager, "AuthCountrySheet")
        }

        binding.btnLogin.setSafeOnClickListener {
            val rawPhone = binding.etPhoneNumber.text.toString().trim()
            val pass = binding.etPassword.text.toString().trim()

            // Both values are already trimmed, so input of only spaces counts as empty and shows
            // the toast.
            if (rawPhone.isNotEmpty() && pass.isNotEmpty()) {
                hideKeyboard()
                // Drop the local trunk prefix before adding the dial code
                val cleanPhone = rawPhone.trimStart('0')
                // With the default code, input 0770123 loses its leading zero and becomes
                // +964770123.
                val fullPhone = "$selectedCountryCode$cleanPhone"

                authViewModel.login(createLoginRequest(pass, fullPhone))
            } else {
                showToast("يرجى إدخال رقم الهاتف وكلمة المرور")
            }
        }

        binding.tvForgotPassword.setSafeOnClickListener {
            findNavController().navigate(R.id.action_phone_to_forgotPassword)
        }

        binding.tvRegister.setSafeOnClickListener {
            findNavController().navigate(R.id.action_login_to_register)
        }
    }

    fun createLoginRequest(pass: String, fullPhone: String): LoginRequest {
        val appVersion = try {
            // A null versionName and any lookup exception both fall back to "1.0".
            val pInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            pInfo.versionName ?: "1.0"
        } catch (e: Exception) {
            "1.0"
        }

        // Arguments are positional, so their order must match the LoginRequest constructor.
        return LoginRequest(
            pass,
            "phone",
            fullPhone,
            null,
            DeviceInfoHelper.getDeviceId(requireContext()),
            DeviceInfoHelper.getDeviceModel(),
            DeviceInfoHelper.getOsVersion(),
            DeviceInfoHelper.getConnectionType(requireContext()),
            appVersion,
            Locale.getDefault().language,
            currentLocation?.latitude ?: 0.0,
            currentLocation?.longitude ?: 0.0,
            ""
        )
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view lifecycle scope and stops when the view is destroyed;
            // the lambda given to handleState shows the welcome toast and leaves for MainActivity.
            authViewModel.authState.collect { resource ->
                handleState(resource) { response ->
                    showToast("مرحباً بك مجدداً!")
                    navigateToMain()
                }
            }
        }
    }

    private fun navigateToMain() {
        // The view model is told first; the clear-task flags then drop the auth screens so Back
        // cannot return to login.
        authViewModel.onLoginSuccess()
        val intent = Intent(requireActivity(), MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        requireActivity().finish()
    }

    fun setupResultListeners() {
        // The key and the "selected_country" entry must match what the country sheet sends; tying
        // the listener to viewLifecycleOwner removes it with the view.
        parentFragmentManager.setFragmentResultListener("requestKey_country", viewLifecycleOwner) { _, bundle ->
            val country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("selected_country", Country::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Country>("selected_country")
            }

            country?.let {
                if (isAdded) updateCountryUI(it)
            }
        }
    }

    fun detectUserLocation() {
        // Any exception from the permission-gated lookups ends detection silently, leaving the
        // current country in place.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val locationHelper = LocationHelper(requireContext())
                // The location is kept even if country lookup fails, so the coordinates still
                // reach the login request.
                currentLocation = locationHelper.getCurrentLocation()

                currentLocation?.let { location ->
                    val countryCode = locationHelper.getCountryCodeFromLocation(location)
                    countryCode?.let { code ->
                        val country = authCountryManager.getCountryByIso(code)
                        if (country != null && isAdded) {
                            // Detection can finish after the user picked a country in the sheet,
                            // and then this replaces that choice.
                            updateCountryUI(country)
                        }
                    }
                }
            } catch (e: Exception) { }
        }
    }

    private fun updateCountryUI(country: Country) {
        // The dial code stored here is the one the login button prepends to the phone number.
        selectedCountryCode = country.dialCode
        binding.tvCountryCode.text = country.dialCode

        if (isAdded) {
            // Glide ties the load to this fragment's lifecycle and shows the placeholder both
            // while loading and on failure.
            Glide.with(this)
                .load(country.flagUrl)
                .placeholder(R.drawable.ic_flag_placeholder)
                .error(R.drawable.ic_flag_placeholder)
                .circleCrop()
                .into(binding.ivSelectedFlag)
        }
    }
}
