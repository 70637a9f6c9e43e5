/*
 * Plays an emoji animation on the voice room activity for each emitted sender and emoji URL pair.
 */
package com.galnobex.live.ui.room

import kotlinx.coroutines.flow.collectLatest

class EmojiAnimationObserver(private val activity: Room_ActiveVoiceActivity) {
    suspend fun observe() {
        activity.viewModel.emojiAnimationEvent.collectLatest { (senderId, emojiUrl) -> activity.playEmojiAnimation(senderId, emojiUrl) }
    }
}
