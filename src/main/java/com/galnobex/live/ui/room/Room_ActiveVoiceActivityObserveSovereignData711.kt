/*
 * Collects the gift queue manager's preload flow with collectLatest and passes each JSON item to
 * the preloading handler, cancelling a handler still running when newer arrives.
 */
package com.galnobex.live.ui.room

import com.galnobex.live.utils.GiftQueueManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class Room_ActiveVoiceActivityObserveSovereignData711(
    val activity: Room_ActiveVoiceActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        GiftQueueManager.preloadGiftFlow.collectLatest(Room_ActiveVoiceActivityObserveSovereignData7111(activity))
    }
}
