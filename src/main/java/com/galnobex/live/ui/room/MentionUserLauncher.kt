/*
 * Opens a chat input sheet prefilled with each mention text the view model emits; collectLatest
 * drops unfinished work for an older mention.
 */
package com.galnobex.live.ui.room

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun Room_ActiveVoiceActivity.observeMentionUser() {
        lifecycleScope.launch {
            viewModel.mentionUserEvent.collectLatest { mentionText ->
                showMentionInput(mentionText)
            }
        }
    }
