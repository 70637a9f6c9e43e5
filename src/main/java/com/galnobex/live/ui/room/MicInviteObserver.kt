package com.galnobex.live.ui.room

import kotlinx.coroutines.flow.collectLatest

class MicInviteObserver(private val activity: Room_ActiveVoiceActivity) {
    suspend fun observe() {
        // Each event opens the mic dialog for that invite.
        activity.viewModel.micInviteEvent.collectLatest {
            activity.handleMicInvite(it)
        }
    }
}
