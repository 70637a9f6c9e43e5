/*
 * Applies a seat downgrade from a server payload: the given seat is emptied, and if the target is
 * this session's user, the mic is disabled.
 */
package com.galnobex.live.ui.room.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

internal suspend fun RoomViewModel.handleSeatDowngrade(data: JSONObject) {
    val seatIndex = data.optInt("seatIndex", -1)
    val targetId = data.optString("targetUserId")
    val isDowngrade = data.optBoolean("downgradeToSubscriber", false)
    val currentMyId = sessionManager.userId?.replace("\"", "")?.trim()

    withContext(Dispatchers.Main) {
        // A missing seatIndex defaults to -1, which skips the removal.
        if (seatIndex != -1) removeUserFromSeat(seatIndex)
        if (targetId == currentMyId && isDowngrade) {
            _voiceCommandEvent.emit(RoomViewModel.VoiceCommand("DISABLE_MIC"))
        }
    }
}
