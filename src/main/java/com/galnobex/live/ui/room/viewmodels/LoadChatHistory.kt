/*
 * Replaces the chat history with a Gson-parsed list, keeping the newest 100 messages, showing the
 * newest 10, then reposting the room notice if one exists.
 */
package com.galnobex.live.ui.room.viewmodels

import com.google.gson.reflect.TypeToken
import com.galnobex.live.data.models.ChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

internal suspend fun RoomViewModel.loadChatHistory(jsonArray: JSONArray) {
    // A parse failure is swallowed before anything is cleared, so the existing history stays as it
    // was.
    try {
        val historyList =
            gson.fromJson<List<ChatMessage>>(jsonArray.toString(), object : TypeToken<List<ChatMessage>>() {}.type)
        withContext(Dispatchers.Main) {
            fullChatHistory.clear()
            currentDisplayLimit = 10 
            // Keep only the most recent 100 messages
            fullChatHistory.addAll(historyList.takeLast(100)) 
            // With 250 parsed messages, history holds messages 151 to 250 and the list shows 241
            // to 250.
            _allChatMessages.value = fullChatHistory.takeLast(currentDisplayLimit)
            val announcement = _currentRoom.value?.notice
            if (!announcement.isNullOrEmpty()) {
                showRoomNoticeInChat(announcement)
            }
        }
    } catch (_: Exception) {
    }
}
