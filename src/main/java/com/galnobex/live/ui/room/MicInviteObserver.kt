package com.galnobex.live.ui.room

import kotlinx.coroutines.flow.collectLatest

class MicInviteObserver(private val activity: Room_ActiveVoiceActivity) {
    suspend fun observe() {
        // The emitted value is ignored; each event just runs micInviteCollector.
        activity.viewModel.micInviteEvent.collectLatest {
            micInviteCollector(activity)
        }
    }
}
