/*
 * Shows the room's gift luck messages in a list that keeps the newest entry in view. onCreateView
 * inflates the binding, then onViewCreated builds the adapter and starts collecting a flow from
 * the activity-scoped RoomViewModel. Each emitted list replaces the adapter contents and then
 * scrolls to the last item. onDestroyView clears the binding, so binding may only be read between
 * these two callbacks.
 */
package com.galnobex.live.ui.room.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnobex.live.databinding.LayoutGiftsPageBinding
import com.galnobex.live.ui.room.adapters.ChatAdapter
import com.galnobex.live.ui.room.viewmodels.RoomViewModel
import com.galnobex.live.utils.SessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GiftLuckLogsFragment : Hilt_GiftLuckLogsFragment() {

    private var _binding: LayoutGiftsPageBinding? = null
    
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance.
     */
    private val viewModel: RoomViewModel by activityViewModels()

    @Inject lateinit var sessionManager: SessionManager
    
    private lateinit var giftAdapter: ChatAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutGiftsPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeGiftLogs()
    }

    private fun setupRecyclerView() {
        giftAdapter = ChatAdapter(
            currentToken = sessionManager.getToken(),
            onUserClick = { /* No-op */ },
            onImageClick = { /* No-op */ }
        )
        
        binding.rvGifts.apply {
            layoutManager = LinearLayoutManager(context).apply {
                // Lays items out from the bottom, so a short list sits next to the newest entry.
                stackFromEnd = true
            }
            adapter = giftAdapter
            itemAnimator = null
        }
    }

    fun observeGiftLogs() {
        // Must run after setupRecyclerView because giftAdapter is lateinit; collection is
        // cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.giftLuckMessages.collectLatest { messages ->
                giftAdapter.submitList(messages) {
                    // Keep the newest entry in view once the list is applied
                    if (messages.isNotEmpty()) {
                        // The commit callback can run after the binding is cleared, hence the
                        // nullable read; five messages scroll to position 4.
                        _binding?.rvGifts?.scrollToPosition(messages.size - 1)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
