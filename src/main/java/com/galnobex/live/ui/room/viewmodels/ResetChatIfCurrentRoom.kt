/*
 * Clears both chat lists and resets the display limit to 10, only when the event's roomId equals
 * the current room's finalId.
 */
package com.galnobex.live.ui.room.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun RoomViewModel.resetChatIfCurrentRoom(data: JSONObject) {
    val changeRoomId = data.optString("roomId")
    // When there is no current room, the comparison is against null and never matches.
    if (changeRoomId == _currentRoom.value?.finalId) {
        withContext(Dispatchers.Main) {
            _allChatMessages.value = emptyList()
            fullChatHistory.clear()
            currentDisplayLimit = 10 
        }
    }
}
