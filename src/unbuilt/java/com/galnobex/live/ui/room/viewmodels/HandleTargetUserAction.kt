/*
 * Applies an event's action on the main thread, but only if the event targets this session's user.
 */
package com.galnobex.live.ui.room.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun RoomViewModel.handleTargetUserAction(data: JSONObject) {
    val targetUserId = data.optString("targetUserId")
    val action = data.optString("action")

    // Events aimed at other users are ignored.
    if (targetUserId == sessionManager.userId) {
        withContext(Dispatchers.Main) {
            applyTargetUserAction(action)
        }
    }
}
