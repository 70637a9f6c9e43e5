/*
 * Builds a room-creation screen where the user picks a cover image with the system content picker,
 * types a title and taps start. The start button's click handler validates the input, disables the
 * button and calls RoomViewModel.createRoom. Results come back through createRoomState: on error
 * the button is re-enabled; on success the voice-room activity is started and the host activity is
 * finished. A text watcher separately enables and restyles the button as the title length crosses
 * five characters. onViewCreated wires the listeners, the watcher and the observer, and
 * onDestroyView removes the watcher.
 */
package com.galnobex.live.ui.room.fragments

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.databinding.FragmentCreateRoomBinding
import com.galnobex.live.ui.room.Room_ActiveVoiceActivity
import com.galnobex.live.ui.room.viewmodels.RoomViewModel
import com.galnobex.live.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class CreateRoomFragment : Hilt_CreateRoomFragment<FragmentCreateRoomBinding>(
    FragmentCreateRoomBinding::inflate
) {

    /**
     * Scoped to the host activity rather than this fragment, so createRoomState is read from the
     * same instance the activity holds.
     */
    private val viewModel: RoomViewModel by activityViewModels()
    var selectedImageUri: Uri? = null
    private var titleTextWatcher: TextWatcher? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; a cancelled pick yields null and leaves any earlier
     * selection unchanged.
     */
    private val pickImage = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            selectedImageUri = it
            binding.ivRoomCoverPreview.setImageURI(it)
            binding.tvUploadHint.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupTextWatcher()
        observeRoomCreation() // ✅ مراقبة حالة الإنشاء
    }

    private fun setupListeners() {
        binding.cardRoomCover.setSafeOnClickListener { pickImage.launch("image/*") }

        // زر العودة
        binding.btnBack.setSafeOnClickListener {
            hideKeyboard()
            navigateBack()
        }

        // ✅ زر بدء الغرفة
        binding.btnStartRoom.setSafeOnClickListener {
            val title = binding.etRoomTitle.text.toString().trim()
            val userId = sessionManager.getUserId() ?: ""

            // The check uses the trimmed title, so "  abcd " counts as 4 characters and is
            // rejected here, even though the watcher, which counts the raw length of 7, enables
            // the button.
            if (title.length < 5) {
                showToast("اسم الغرفة قصير جداً")
                return@setSafeOnClickListener
            }
            if (selectedImageUri == null) {
                showToast("يرجى اختيار صورة للغلاف")
                return@setSafeOnClickListener
            }
            if (userId.isEmpty()) {
                showToast("خطأ في بيانات المستخدم")
                return@setSafeOnClickListener
            }

            // By this point the `!!` on selectedImageUri cannot throw, because the null check
            // above has already returned in that case.
            hideKeyboard()
            // The button stays disabled until createRoomState delivers a room or an error; either
            // turns it back on.
            binding.btnStartRoom.isEnabled = false // منع الضغط المتكرر

            // ✅ إنشاء الغرفة، والانتقال يتم عند نجاح الإنشاء
            viewModel.createRoom(title, userId, selectedImageUri!!, requireContext())
        }
    }

    // ✅ مراقبة حالة الإنشاء
    fun observeRoomCreation() {
        // A failed creation turns the button back on, so the user can try again.
        val state = viewModel.createRoomState.onEach { if (it is Resource.Error) binding.btnStartRoom.isEnabled = true }
        // The block receives the room delivered by createRoomState and re-enables the button
        // before navigating away.
        collectResource(state) { room ->
            binding.btnStartRoom.isEnabled = true
            showToast("تم إنشاء الغرفة بنجاح ✅")

            // الانتقال المباشر بعد الإنشاء
            navigateToRoomDetails(room)
        }
    }

    private fun setupTextWatcher() {
        titleTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence counts as length 0, so the button stays disabled.
                val isValid = (s?.length ?: 0) >= 5

                binding.btnStartRoom.isEnabled = isValid
                val color = if (isValid) "#FF4081" else "#FFFFFF"
                // ARGB values give fully opaque white text on the enabled pink background and
                // opaque black text on the disabled white one.
                val textColor = if (isValid) 0xFFFFFFFF.toInt() else 0xFF000000.toInt()

                binding.btnStartRoom.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
                binding.btnStartRoom.setTextColor(textColor)
                binding.btnStartRoom.text = if (isValid) "انطلق ببثك الآن" else "اكتب عنوان الغرفة"
            }
            override fun afterTextChanged(s: Editable?) {}
        }
        binding.etRoomTitle.addTextChangedListener(titleTextWatcher)
    }


    fun navigateToRoomDetails(room: RoomModel) {
        val intent = Intent(requireContext(), Room_ActiveVoiceActivity::class.java).apply {
            // ✅ Use finalId from model
            putExtra("ROOM_ID", room.finalId)
            putExtra("ROOM_TITLE", room.title)
            // If the room has no image, the extra is stored as null.
            putExtra("ROOM_IMAGE", room.roomImage?.url)

            // ✅ Pass stream token
            putExtra("STREAM_TOKEN", room.streamToken)
            // ✅ Pass call ID, falling back to the Agora channel
            putExtra("STREAM_CALL_ID", room.streamCallId ?: room.agoraChannel)
            // ✅ Start in a new task and clear activities above the target
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        startActivity(intent)
        // Finishing the host activity removes the creation screen from the back stack, so Back
        // from the room does not return here.
        activity?.finish()
    }

    override fun onDestroyView() {
        // Removal runs before super.onDestroyView(), while binding still refers to this view; a
        // recreated view gets a new watcher from onViewCreated.
        titleTextWatcher?.let { binding.etRoomTitle.removeTextChangedListener(it) }
        titleTextWatcher = null
        super.onDestroyView()
    }
}
