/*
 * A suspending block that collects the view model's online-count flow and hands each value to the
 * collector that displays it.
 */
package com.galnobex.live.ui.room

import kotlinx.coroutines.CoroutineScope

internal class Room_ActiveVoiceActivityObserveRoomOnlineCount11(
    val activity: Room_ActiveVoiceActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.onlineCount.collect(Room_ActiveVoiceActivityObserveRoomOnlineCount111(activity))
    }
}
