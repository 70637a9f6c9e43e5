/*
 * Shows the privacy policy in a sheet: when the view is created it asks AuthViewModel to fetch the
 * policy, then renders each state it collects into a progress bar and a text view. Loading and
 * Error only change the display while the text is empty, so text that is already shown stays on
 * screen.
 */
package com.galnobex.live.ui.auth.sheets

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.galnobex.live.data.api.Resource
import com.galnobex.live.databinding.AuthSheetPrivacyBinding
import com.galnobex.live.ui.auth.AuthViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AuthPrivacySheet : Hilt_AuthPrivacySheet<AuthSheetPrivacyBinding>(AuthSheetPrivacyBinding::inflate) {

    /**
     * The viewModels() delegate scopes this AuthViewModel to the sheet itself, so the sheet does
     * not share it with its host activity.
     */
    private val authViewModel: AuthViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fetch is requested every time the view is recreated, not only on first creation.
        authViewModel.fetchPrivacyPolicy()
        observePrivacyData()
    }

    fun observePrivacyData() {
        // The view lifecycle scope cancels collection when the view is destroyed, so binding is
        // never touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            authViewModel.privacyState.collect { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        // Only show the spinner when nothing has been displayed yet
                        if (binding.tvPrivacyContent.text.isNullOrEmpty()) {
                            binding.progressBar.isVisible = true
                            binding.tvPrivacyContent.isVisible = false
                        }
                    }
                    is Resource.Success -> {
                        binding.progressBar.isVisible = false
                        binding.tvPrivacyContent.isVisible = true
                        // Null data or null content falls back to a fixed message, so after any
                        // Success the text is non-empty and later Loading or Error states leave it
                        // in place.
                        binding.tvPrivacyContent.text = resource.data?.content ?: "لا يوجد محتوى متاح حالياً."
                    }
                    is Resource.Error -> {
                        binding.progressBar.isVisible = false
                        // Keep previously loaded content instead of replacing it with the error text
                        if (binding.tvPrivacyContent.text.isNullOrEmpty()) {
                            binding.tvPrivacyContent.isVisible = true
                            binding.tvPrivacyContent.text = "تعذر تحميل البيانات، يرجى التحقق من الاتصال."
                        }
                    }
                    is Resource.Idle -> {}
                }
            }
        }
    }
}
