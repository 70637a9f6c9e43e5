/*
 * Seats a user from a seat-update payload. The JSON user becomes a User, any grace-period job for
 * that id is cancelled and removed, and the seat is filled on the main dispatcher. For the
 * session's own user, the mic is enabled with the new stream token and mute is cleared.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.models.MediaAsset
import com.galnobex.live.data.models.User

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

internal suspend fun RoomViewModel.handleSeatUpdate(data: JSONObject) {
    val seatIndex = data.optInt("seatIndex", -1)
    val userObj = data.optJSONObject("user")
    val token = data.optString("newStreamToken", "")

    val newUser = userObj?.let { uObj ->
        val avatarUrl = uObj.optJSONObject("avatar")?.optString("url") ?: uObj.optString("avatar", "")
        val idFallback = uObj.optString("id", uObj.optString("_id", ""))
            .replace("\"", "").trim()

        User(
            id = idFallback,
            name = uObj.optString("name", "مستخدم"),
            solanId = uObj.optString("solanId", ""),
            avatar = MediaAsset(avatarUrl, 0L, "image/jpeg"),
            dailyGems = uObj.optLong("dailyGems", 0L)
        )
    }

    if (seatIndex != -1 && newUser != null) {
        // إلغاء مؤقت النزول فوراً إذا كان المستخدم عاد للكرسي
        gracePeriodJobs[newUser.id]?.cancel()
        gracePeriodJobs.remove(newUser.id)

        withContext(Dispatchers.Main) {
            addUserToSeat(seatIndex, newUser)

            val currentMyId = sessionManager.userId?.replace("\"", "")?.trim()
            if (newUser.id == currentMyId) {
                // With an empty token no ENABLE_MIC is emitted, yet mute is still cleared.
                if (token.isNotEmpty()) {
                    _voiceCommandEvent.emit(RoomViewModel.VoiceCommand("ENABLE_MIC", token))
                }
                setMyCurrentMuteState(false)
            }
        }
    }
}
