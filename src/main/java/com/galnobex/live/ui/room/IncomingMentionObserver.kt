/*
 * Shows a mention notification on the voice room activity for each emitted name and id pair.
 */
package com.galnobex.live.ui.room

import kotlinx.coroutines.flow.collectLatest

class IncomingMentionObserver(private val activity: Room_ActiveVoiceActivity) {
    suspend fun observe() {
        activity.viewModel.incomingMentionEvent.collectLatest { (name, id) -> activity.showPremiumMentionNotification(name, id) }
    }
}
