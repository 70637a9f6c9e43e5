/*
 * Lets the user edit their display name, starting from the name stored in sessionManager and
 * saving through MainViewModel.updateProfile. onViewCreated fills the field before the text
 * watcher is attached, so the save button stays disabled until the user actually edits. After
 * that, each edit updates the counter, the clear icon and whether saving is allowed. Saving sends
 * the trimmed name with the stored bio, and updateStatus drives loading, the toast, navigation and
 * button state.
 */
package com.galnobex.live.ui.main.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.galnobex.live.data.api.Resource
import com.galnobex.live.databinding.FragmentEditTextFieldBinding
import com.galnobex.live.ui.base.BaseFragment
import com.galnobex.live.ui.main.MainViewModel
import com.galnobex.live.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EditNameFragment : Hilt_EditNameFragment<FragmentEditTextFieldBinding>(
    FragmentEditTextFieldBinding::inflate
) {

    private val viewModel: MainViewModel by viewModels()

    /**
     * The name to compare edits against, trimmed on both sides, so adding only spaces around it is
     * not a change.
     */
    private var originalName = ""
    /**
     * Only shown as the counter's limit here, so a 5-character name reads 5/30.
     */
    private val maxLength = 30

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rootLayout = binding.root
        applyBottomInsetPadding(rootLayout)
        // Must run before setupReactiveUI, because calling setText after the watcher exists would
        // trigger it.
        setupInitialData()
        setupReactiveUI()
        setupListeners()
        observeViewModel()
    }

    private fun setupInitialData() {
        val user = sessionManager.getUser()
        originalName = user?.name ?: ""

        // Set Initial State
        binding.etInputField.setText(originalName)
        // Places the cursor after the last character.
        binding.etInputField.setSelection(originalName.length)
        binding.tvCharCounter.text = "${originalName.length}/$maxLength"

        binding.ivClearText.isVisible = originalName.isNotEmpty()

        // Disable save button initially
        setSaveButtonEnabled(false)
    }

    private fun setupReactiveUI() {
        binding.etInputField.doOnTextChanged { text, _, _, _ ->
            val currentText = text?.toString() ?: ""
            val currentLength = currentText.length

            // 1. Character Counter Logic
            binding.tvCharCounter.text = "$currentLength/$maxLength"

            // 2. Toggle clear button
            binding.ivClearText.isVisible = currentLength > 0

            // 3. Enable Save Button ONLY if text changed and not empty
            val isChanged = currentText.trim() != originalName.trim()
            val isNotEmpty = currentText.trim().isNotEmpty()

            setSaveButtonEnabled(isChanged && isNotEmpty)
        }
    }

    private fun setupListeners() {
        binding.btnCancel.setSafeOnClickListener { navigateBack() }

        binding.ivClearText.setSafeOnClickListener {
            binding.etInputField.text?.clear()
        }

        binding.btnSave.setSafeOnClickListener {
            val newName = binding.etInputField.text.toString().trim()

            // Keep the existing bio!
            val user = sessionManager.getUser()
            // Sends the stored bio unchanged so that saving a name does not clear it; a null user
            // sends an empty bio.
            val currentBio = user?.bio ?: ""

            // Call the ViewModel to update the profile
            viewModel.updateProfile(newName, currentBio)
            hideKeyboard()
        }
    }

    private fun observeViewModel() {
        // Collection is tied to the view's lifecycle and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.updateStatus.collect { status ->
                when (status) {
                    is Resource.Loading -> {
                        showLoading()
                        // Stops repeated taps from sending another update while one is running.
                        setSaveButtonEnabled(false)
                    }
                    is Resource.Success -> {
                        hideLoading()
                        showToast("تم التحديث بنجاح ✨")
                        navigateBack()
                    }
                    is Resource.Error -> {
                        hideLoading()
                        handleError(status.message)
                        // Enabled again so the user can retry with the same text.
                        setSaveButtonEnabled(true)
                    }
                    is Resource.Idle -> {
                        setSaveButtonEnabled(true)
                    }
                }
            }
        }
    }

    private fun setSaveButtonEnabled(isEnabled: Boolean) {
        binding.btnSave.isEnabled = isEnabled
        binding.btnSave.alpha = if (isEnabled) 1.0f else 0.4f
    }
}
