/*
 * Turns a socket chat payload into a ChatMessage, raises a mention event when someone else tags
 * the user's name, then adds the message to history on the main thread.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.models.ChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun RoomViewModel.handleIncomingChatMessage(data: JSONObject) {
    val senderId = data.optString("senderId", "")
    // Falls back to senderSolanId, then to an empty string, when solanId is absent.
    val solanId = data.optString("solanId", data.optString("senderSolanId", ""))
    val messageText = data.optString("text", "")
    val timestamp = data.optString("timestamp", System.currentTimeMillis().toString())
    val messageType = data.optString("type", "text")
    val senderName = data.optString("senderName", "Unknown")
    val rawAvatar = data.optString("senderAvatar", "")
    val formattedAvatar = if (rawAvatar.isNotEmpty()) sanitizeUrl(rawAvatar) else ""

    // A non-numeric timestamp such as "abc" becomes the current time here, while the mention event
    // below still carries the raw string.
    val newMessage = ChatMessage(
        timestamp = timestamp.toLongOrNull() ?: System.currentTimeMillis(),
        senderId = senderId,
        senderSolanId = solanId,
        senderName = senderName,
        senderAvatar = formattedAvatar,
        text = messageText,
        type = messageType
    )

    val myName = sessionManager.getUserName() ?: ""
    // The stored user id may be wrapped in quotes
    val myId = sessionManager.getUserId()?.replace("\"", "")?.trim() ?: ""
    
    // Mentions are matched as a plain substring, so "@Sam" also fires inside "@Samir"; the user's
    // own messages never raise one.
    if (myName.isNotEmpty() && messageText.contains("@$myName") && senderId != myId) {
        _incomingMentionEvent.emit(Pair(senderName, timestamp))
    }

    // The mention event is emitted before this, so listeners may see it before the message reaches
    // history.
    withContext(Dispatchers.Main) {
        updateChatHistory(newMessage, senderId, messageText)
    }
}
