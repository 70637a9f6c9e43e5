/*
 * Lets the user edit their profile bio. The field is filled from the session user's stored bio. A
 * text watcher then updates a character counter and enables Save only when the trimmed text
 * differs from that stored value. Save sends the session user's current name with the trimmed bio
 * to the view model. A collector on the view model's update status shows loading, shows a success
 * toast and navigates back, or handles the error.
 */
package com.galnobex.live.ui.main.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.galnobex.live.data.api.Resource
import com.galnobex.live.databinding.FragmentEditBioBinding
import com.galnobex.live.ui.base.BaseFragment
import com.galnobex.live.ui.main.MainViewModel
import com.galnobex.live.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EditBioFragment : Hilt_EditBioFragment<FragmentEditBioBinding>(FragmentEditBioBinding::inflate) {

    val viewModel: MainViewModel by viewModels()

    var originalBio: String = ""
    /**
     * Used here only as the counter's denominator, for example "12/160".
     */
    val maxBioLength = 160

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyBottomInsetPadding(binding.root)

        // Runs before the watcher is attached, so setText here does not trigger it. That is why
        // the counter and the disabled Save button are set by hand.
        setupInitialData()
        setupReactiveUI()
        setupListeners()
        observeViewModel()
    }

    fun setupInitialData() {
        originalBio = sessionManager.getUser()?.bio ?: ""

        binding.etBioInput.setText(originalBio)
        binding.etBioInput.setSelection(originalBio.length)

        binding.tvBioCounter.text = "${originalBio.length}/$maxBioLength"

        setSaveButtonEnabled(false)
    }

    fun setupReactiveUI() {
        binding.etBioInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val currentText = s?.toString() ?: ""
                binding.tvBioCounter.text = "${currentText.length}/$maxBioLength"

                // Compares trimmed values, so "Hi" becoming "Hi " counts as unchanged and Save
                // stays disabled.
                val isChanged = currentText.trim() != originalBio.trim()
                setSaveButtonEnabled(isChanged)
            }
        })
    }

    private fun setupListeners() {
        binding.btnCancel.setSafeOnClickListener {
            navigateBack()
        }

        binding.btnSave.setSafeOnClickListener {
            // The trimmed text is what gets saved, matching the trimmed comparison that enabled
            // the button.
            val newBio = binding.etBioInput.text.toString().trim()

            // The name is read from the session again so the update resends the existing name, or
            // an empty one when there is no user.
            val currentName = sessionManager.getUser()?.name ?: ""

            viewModel.updateProfile(name = currentName, bio = newBio)
            hideKeyboard()
        }
    }

    private fun observeViewModel() {
        // Bound to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.updateStatus.collect { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        showLoading()
                        setSaveButtonEnabled(false)
                    }
                    is Resource.Success -> {
                        hideLoading()
                        showToast("تم تحديث السيرة الذاتية بنجاح ✨")
                        navigateBack()
                    }
                    is Resource.Error -> {
                        hideLoading()
                        handleError(resource.message)
                        // Save is enabled again so the user can retry after a failure.
                        setSaveButtonEnabled(true)
                    }
                    is Resource.Idle -> {
                        setSaveButtonEnabled(true)
                    }
                }
            }
        }
    }

    fun setSaveButtonEnabled(isEnabled: Boolean) {
        binding.btnSave.isEnabled = isEnabled
        binding.btnSave.alpha = if (isEnabled) 1.0f else 0.4f
    }
}
