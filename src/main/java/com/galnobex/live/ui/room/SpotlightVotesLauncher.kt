/*
 * Redraws the spotlight counts and tints for each vote state the view model emits while the
 * activity's lifecycle scope runs.
 */
package com.galnobex.live.ui.room

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun Room_ActiveVoiceActivity.observeSpotlightVotes() {
        lifecycleScope.launch {
            viewModel.spotlightVotesState.collectLatest { state ->
                showSpotlightVotes(state)
            }
        }
    }
