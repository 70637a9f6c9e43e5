/*
 * Shows the rooms the user follows as a two-column grid and opens a tapped room in the voice room
 * screen. When the view is created, it builds the adapter, starts collecting the view model's
 * following state and only then asks for a fetch, so the result still reaches the list. Each list
 * that arrives replaces the adapter contents and switches between the grid and the empty layout.
 */
package com.galnobex.live.ui.home.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.databinding.FragmentHomeFollowingBinding
import com.galnobex.live.ui.base.BaseFragment
import com.galnobex.live.ui.home.HomeViewModel
import com.galnobex.live.ui.home.adapters.RoomsAdapter
import com.galnobex.live.ui.room.Room_ActiveVoiceActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragmentFollowing : Hilt_HomeFragmentFollowing<FragmentHomeFollowingBinding>(
    FragmentHomeFollowingBinding::inflate
) {
    /**
     * viewModels() scopes this instance to the fragment, so it is not shared with the host
     * activity.
     */
    private val homeViewModel: HomeViewModel by viewModels()
    lateinit var followingAdapter: RoomsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Apply bottom inset padding
        applyBottomInsetPadding(binding.rvFollowing)
        applyBottomInsetPadding(binding.layoutEmpty)
        
        // This must run before observeViewModel, because the collector uses the lateinit adapter
        // and would throw if a state arrived first.
        setupRecyclerView()
        observeViewModel()
        
        // Fetch following rooms
        homeViewModel.fetchFollowingRooms()
    }

    private fun setupRecyclerView() {
        followingAdapter = RoomsAdapter { room ->
            navigateToRoom(room)
        }
        binding.rvFollowing.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = followingAdapter
        }
    }

    private fun observeViewModel() {
        // The collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // never touches the binding afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            // Observe following rooms
            homeViewModel.followingState.collect { state ->
                handleState(state) { rooms ->
                    followingAdapter.submitList(rooms)
                    // Show/hide empty view based on list size
                    binding.layoutEmpty.visibility = if (rooms.isEmpty()) View.VISIBLE else View.GONE
                    binding.rvFollowing.visibility = if (rooms.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
    }

    private fun navigateToRoom(room: RoomModel) {
        val intent = android.content.Intent(requireContext(), Room_ActiveVoiceActivity::class.java)
        intent.putExtra("ROOM_ID", room.finalId)
        // If the room screen is already in the task, it is brought to the front rather than
        // stacked as a second copy.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
    }
}
