/*
 * Shows a pager of videos fed from the home view model's "for you" state. On view creation it pads
 * the pager above the bottom inset, attaches a fresh adapter, starts collecting state, and only
 * then requests content. Each state hides or shows loading, and a success replaces the adapter's
 * list.
 */
package com.galnobex.live.ui.home.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.ChatMessage
import com.galnobex.live.databinding.FragmentForyouBinding
import com.galnobex.live.ui.base.BaseFragment
import com.galnobex.live.ui.home.HomeViewModel
import com.galnobex.live.ui.home.adapters.VideoFeedAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragmentForYou :
    Hilt_HomeFragmentForYou<FragmentForyouBinding>(FragmentForyouBinding::inflate) {

    private val homeViewModel: HomeViewModel by viewModels()

    lateinit var videoAdapter: VideoFeedAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyBottomInsetPadding(binding.viewPagerVideos)
        // Must run before observeViewModel, because a success reaches the lateinit videoAdapter
        // and would throw if it were unset.
        setupViewPager()
        observeViewModel()
        homeViewModel.fetchForYouContent()
    }

    fun setupViewPager() {
        videoAdapter = VideoFeedAdapter(
            { userId: String -> },
            { video: ChatMessage -> }
        )
        binding.viewPagerVideos.adapter = videoAdapter
    }

    private fun observeViewModel() {
        // Scoped to the view lifecycle, so collection stops when the view is destroyed and binding
        // is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.forYouState.collect { state ->
                when (state) {
                    is Resource.Loading -> showLoading()
                    is Resource.Success -> {
                        hideLoading()
                        // Null data submits an empty list, which clears the pager.
                        val videos = state.data ?: emptyList()
                        videoAdapter.submitList(videos)
                    }
                    is Resource.Error -> {
                        // Errors keep whatever list was last submitted.
                        hideLoading()
                    }
                    else -> hideLoading()
                }
            }
        }
    }
}
