/*
 * A bottom sheet for composing room chat messages, which shares its RoomViewModel with the host
 * activity. onViewCreated fills in any starting text, focuses the field, then wires the send
 * button state, clicks, keyboard image input, a gallery thumbnail and the mute state. Sending
 * text, picking an image or receiving keyboard content each hand off to the view model or the
 * activity and then call dismissSmoothly. The text watcher and the Glide load on the attach button
 * are released in onDestroyView.
 */
package com.galnobex.live.ui.room.fragments

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.galnobex.live.R
import com.galnobex.live.databinding.SheetChatInputBinding
import com.galnobex.live.ui.room.Room_ActiveVoiceActivity
import com.galnobex.live.ui.room.viewmodels.RoomViewModel
import com.galnobex.live.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChatInputBottomSheet : Hilt_ChatInputBottomSheet(SheetChatInputBinding::inflate) {

    /**
     * Scoped to the activity, so this sheet and the room screen read the same mute state and send
     * through the same instance.
     */
    private val viewModel: RoomViewModel by activityViewModels()
    /**
     * Kept in a field so onDestroyView can detach the same instance from the edit text.
     */
    var messageTextWatcher: TextWatcher? = null

    companion object {
        /**
         * The text is stored under the same key that setupInitialContent reads back.
         */
        fun newInstance(initialText: String): ChatInputBottomSheet {
            return ChatInputBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("INITIAL_TEXT", initialText)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before setupTextWatcher, which reads the current text to set the starting
        // send button state; the watcher is only added afterwards, so it never sees this prefill.
        setupInitialContent()
        setupInputFocus()
        setupTextWatcher()
        setupListeners()
        setupKeyboardRichContent()
        setupLatestGalleryImage()
        setupMuteObserver()
    }

    fun setupInitialContent() {
        val initialText = arguments?.getString("INITIAL_TEXT")
        if (!initialText.isNullOrEmpty()) {
            binding.etChatMessage.setText(initialText)
            // This puts the cursor after the text, so a prefill of "hi" gives selection 2.
            binding.etChatMessage.setSelection(initialText.length)
        }
    }

    fun setupKeyboardRichContent() {
        val mimeTypes = arrayOf("image/*", "image/gif", "image/png", "image/jpg", "image/jpeg")
        androidx.core.view.ViewCompat.setOnReceiveContentListener(
            binding.etChatMessage,
            mimeTypes
        ) { _, payload ->
            val uri = payload.clip.getItemAt(0).uri
            if (uri != null) {
                showToast("جاري معالجة المحتوى...")
                viewModel.uploadAndSendChatImage(requireContext(), uri)
                dismissSmoothly()
                // Returning null marks the content as consumed
                null
            } else {
                // Returning the payload unconsumed lets the edit text apply its default handling.
                payload
            }
        }
    }

    private fun setupListeners() {
        binding.btnSendMessage.setSafeOnClickListener {
            // Trimming means input of only spaces becomes empty and nothing is sent.
            val msg = binding.etChatMessage.text.toString().trim()
            if (msg.isNotEmpty()) {
                viewModel.sendChatMessage(msg, "text")
                binding.etChatMessage.setText("")

                dismissSmoothly()
            }
        }

        binding.btnAttachImage.setSafeOnClickListener {
            (activity as? Room_ActiveVoiceActivity)?.triggerImageSelection("CHAT_IMAGE")
            dismissSmoothly()
        }

        binding.btnPickGif.setSafeOnClickListener {
            showToast("قريباً: مكتبة الـ GIFs المدمجة 🎬")
        }
    }

    fun setupInputFocus() {
        binding.etChatMessage.requestFocus()
        // The 200 ms delay gives the field time to take focus, and isAdded skips the call if the
        // fragment was removed meanwhile.
        binding.etChatMessage.postDelayed({
            if (isAdded) {
                val inputMethodManager = requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                inputMethodManager.showSoftInput(
                    binding.etChatMessage,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
        }, 200)
    }

    fun setupTextWatcher() {
        val currentText = binding.etChatMessage.text.toString()
        binding.btnSendMessage.isEnabled = currentText.isNotBlank()
        binding.btnSendMessage.alpha = if (currentText.isNotBlank()) 1.0f else 0.5f

        messageTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank text, including whitespace only, disables send and dims it to half
                // opacity.
                val hasText = !s.isNullOrBlank()
                binding.btnSendMessage.isEnabled = hasText
                binding.btnSendMessage.alpha = if (hasText) 1.0f else 0.5f
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        binding.etChatMessage.addTextChangedListener(messageTextWatcher)
    }

    fun dismissSmoothly() {
        hideKeyboard()

        // The dismiss waits 150 ms after the keyboard is hidden; dismissAllowingStateLoss lets it
        // run after state is saved, and any exception is only printed.
        binding.root.postDelayed({
            if (isAdded) {
                try {
                    dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, 150)
    }

    fun setupLatestGalleryImage() {
        val imageUri = getLatestImageFromGallery()

        // With no image found, the attach button keeps its default tinted icon; otherwise the tint
        // is cleared so the thumbnail shows in its own colours.
        if (imageUri != null) {
            binding.btnAttachImage.imageTintList = null
            binding.btnAttachImage.setPadding(2, 2, 2, 2)

            Glide.with(this)
                .load(imageUri)
                .transform(CenterCrop(), RoundedCorners(16))
                .placeholder(R.drawable.ic_image_plus)
                .into(binding.btnAttachImage)
        }
    }

    /**
     * Only the ID column is queried, sorted by DATE_ADDED descending, so the first row is the
     * newest image. Its ID is appended to the collection URI. The result is null for a null or
     * empty cursor or any thrown exception, such as a SecurityException when storage permission is
     * missing.
     */
    fun getLatestImageFromGallery(): Uri? {
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

        return try {
            requireContext().contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                sortOrder
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val idColumn =
                        cursor.getColumnIndex(MediaStore.Images.Media._ID)
                    val id = cursor.getLong(idColumn)
                    ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                } else {
                    null
                }
            }
        } catch (_: Exception) {
            null
        }
    }

    override fun onDestroyView() {
        // The watcher is removed while the binding is still usable, before super.onDestroyView
        // runs.
        messageTextWatcher?.let {
            binding.etChatMessage.removeTextChangedListener(it)
        }
        messageTextWatcher = null

        if (isAdded) {
            Glide.with(this).clear(binding.btnAttachImage)
        }

        super.onDestroyView()
    }

    fun setupMuteObserver() {
        // The viewLifecycleOwner scope stops collection when the view is destroyed, so binding is
        // not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isMeMuted.collect { isMuted ->
                if (isMuted) {
                    binding.etChatMessage.apply {
                        isEnabled = false
                        hint = "تم كتمك من الدردشة حالياً 🤫"
                        // Clearing the text fires the watcher, which also disables send; on
                        // unmute, send is not re-enabled here and stays off until the user types.
                        setText("")
                    }
                    binding.btnSendMessage.isEnabled = false
                    binding.btnAttachImage.isEnabled = false
                    binding.btnPickGif.isEnabled = false

                    hideKeyboard()
                } else {
                    binding.etChatMessage.apply {
                        isEnabled = true
                        hint = "اكتب رسالة..."
                    }
                    binding.btnAttachImage.isEnabled = true
                    binding.btnPickGif.isEnabled = true
                }
            }
        }
    }
}
