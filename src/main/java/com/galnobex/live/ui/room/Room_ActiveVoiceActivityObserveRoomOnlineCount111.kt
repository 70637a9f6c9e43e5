/*
 * Shows each emitted online count in the live-count text view as a decimal string, so 12 shows as
 * "12", and logs the update.
 */
package com.galnobex.live.ui.room

import android.util.Log

import kotlinx.coroutines.flow.FlowCollector

class Room_ActiveVoiceActivityObserveRoomOnlineCount111(
    val activity: Room_ActiveVoiceActivity
) : FlowCollector<Int> {

    override suspend fun emit(liveCount: Int) {
        activity.binding.tvLiveCount.setText(liveCount.toString())
        Log.d("Sovereign_UI", "👥 تحديث عداد الحضور اللحظي: " + liveCount)
    }
}
