/*
 * Passes every muted-state value the view model emits to onMutedChanged while the activity's
 * lifecycle scope runs.
 */
package com.galnobex.live.ui.room

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun Room_ActiveVoiceActivity.observeMuted() {
        lifecycleScope.launch {
            viewModel.isMeMuted.collect { isMuted ->
                onMutedChanged(isMuted)
            }
        }
    }
