/*
 * Turns each incoming JSON object whose "message" field is non-empty into a system ChatMessage
 * stamped with the current time, then hands it to the view model on the main dispatcher. Objects
 * with a missing or empty message are dropped.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.models.ChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class AdminMessageCollector(private val viewModel: RoomViewModel) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        val messageText = value.optString("message", "")
        if (messageText.isNotEmpty()) {
            val adminMessage = ChatMessage(
                id = System.currentTimeMillis().toString(),
                senderId = "SYSTEM_GLOBAL",
                senderName = "اداره سولان ",
                text = messageText,
                timestamp = System.currentTimeMillis(),
                isSystemMessage = true,
                type = "text"
            )
            // appendAdminMessage mutates fullChatHistory directly, so it runs on the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                viewModel.appendAdminMessage(adminMessage)
            }
        }
    }
}
