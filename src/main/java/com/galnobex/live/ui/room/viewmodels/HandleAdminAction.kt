/*
 * Reacts to an admin action aimed at the current user by optionally stopping voice, leaving the
 * room and emitting an error-state message; actions on other users are ignored.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.api.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun RoomViewModel.handleAdminAction(data: JSONObject) {
    val targetUserId = data.optString("targetUserId")
    val action = data.optString("type")
    val shouldForceLeaveVoice = data.optBoolean("forceAgoraLeave", false)
    if (targetUserId == sessionManager.getUserId()) {
        withContext(Dispatchers.Main) {
            if (shouldForceLeaveVoice) _voiceCommandEvent.emit(RoomViewModel.VoiceCommand("LEAVE_CHANNEL"))
            leaveRoom()
            // Any type other than "ban", including a missing one, gets the removal message rather
            // than the ban message.
            _adminActionState.emit(Resource.Error(if (action == "ban") "تم حظرك من هذه الغرفة نهائياً 🚫" else "تم طردك من الغرفة 👢"))
        }
    }
}
