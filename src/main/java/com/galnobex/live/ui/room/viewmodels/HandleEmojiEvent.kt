/*
 * Forwards an emoji event to the room's emoji animation stream as a sender id and emoji URL pair.
 */
package com.galnobex.live.ui.room.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun RoomViewModel.handleEmojiEvent(data: JSONObject) {
    withContext(Dispatchers.Main) {
        try {
            // Quote characters and outer whitespace are stripped from the id, and a missing key
            // gives an empty string.
            val senderId = data.optString("userId").replace("\"", "").trim()
            val emojiUrl = data.optString("emojiUrl")

            _emojiAnimationEvent.emit(Pair(senderId, emojiUrl))
        } catch (e: Exception) {
            // Malformed emoji events are ignored.
        }
    }
}
