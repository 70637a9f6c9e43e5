/*
 * Builds the chat list once the view exists and keeps it in step with the activity-scoped
 * RoomViewModel through three collectors. The room's owner and admins go to the adapter. Each new
 * chat-only list is submitted and then scrolled to its end. Each scroll event is matched against
 * the list already on screen. All collectors run in the view lifecycle scope, so they stop before
 * onDestroyView clears the binding.
 */
package com.galnobex.live.ui.room.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.galnobex.live.data.models.MediaAsset
import com.galnobex.live.data.models.User
import com.galnobex.live.databinding.LayoutChatPageBinding
import com.galnobex.live.ui.room.adapters.ChatAdapter
import com.galnobex.live.ui.room.viewmodels.RoomViewModel
import com.galnobex.live.utils.SessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The all-chat page of the room: text, image and gif messages, newest at the bottom. A tap on a
 * sender opens their profile; a mention notification scrolls to its message.
 */
@AndroidEntryPoint
class ChatMessagesFragment : Hilt_ChatMessagesFragment() {

    private var _binding: LayoutChatPageBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    val binding get() = _binding!!

    /**
     * Scoped to the host activity, so this page reads the same room state instance as any other
     * fragment of that activity that asks for it.
     */
    private val viewModel: RoomViewModel by activityViewModels()

    @Inject lateinit var sessionManager: SessionManager

    private lateinit var chatAdapter: ChatAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutChatPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The token is read once per view, so a later token change reaches the adapter only when
        // the view is recreated. The profile sheet gets a User built from the message's sender
        // fields alone, with an avatar asset only when the sender has one.
        chatAdapter = ChatAdapter(
            currentToken = sessionManager.getToken(),
            onUserClick = { message ->
                val user = User(id = message.senderId, name = message.senderName, solanId = message.senderSolanId, avatar = message.senderAvatar?.let { MediaAsset(url = it) })
                UserProfileBottomSheet.newInstance(user).show(parentFragmentManager, "ProfileSheet")
            },
            onImageClick = { url ->
                val image = ImageView(requireContext())
                Glide.with(this).load(url).into(image)
                Dialog(requireContext()).apply { setContentView(image) }.show()
            }
        )
        binding.rvMessages.apply {
            // stackFromEnd keeps a short list at the bottom of the page instead of the top.
            layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
            adapter = chatAdapter
            itemAnimator = null
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentRoom.collectLatest { room -> chatAdapter.updateRoomContext(room?.ownerId, room?.admins ?: emptyList()) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chatOnlyMessages.collectLatest { messages ->
                chatAdapter.submitList(messages) {
                    // Runs after the diff is applied, so the last index exists; for 5 messages it
                    // scrolls to position 4, and an empty list skips the invalid -1.
                    if (messages.isNotEmpty()) binding.rvMessages.scrollToPosition(messages.size - 1)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scrollToMessageEvent.collectLatest { messageId ->
                val index = chatAdapter.currentList.indexOfFirst { it.id == messageId || it.timestamp.toString() == messageId }
                // The id may match a message id or its timestamp as text. A message not yet in
                // currentList gives -1, so nothing scrolls.
                if (index >= 0) binding.rvMessages.smoothScrollToPosition(index)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
