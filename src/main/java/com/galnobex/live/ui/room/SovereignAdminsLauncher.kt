/*
 * Recomputes the settings button visibility from each admin list the view model emits, dropping
 * unfinished work for an older list.
 */
package com.galnobex.live.ui.room

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun Room_ActiveVoiceActivity.observeSovereignAdmins() {
        lifecycleScope.launch {
            viewModel.roomAdmins.collectLatest { admins ->
                updateSovereignButton(admins)
            }
        }
    }
