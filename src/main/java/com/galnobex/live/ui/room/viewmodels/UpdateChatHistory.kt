/*
 * Replaces the latest pending message with the same sender and text by its confirmed version, or
 * appends it. It then drops the oldest entry once history exceeds 100 and publishes the last
 * currentDisplayLimit messages.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.models.ChatMessage

internal fun RoomViewModel.updateChatHistory(finalMessage: ChatMessage, senderId: String, text: String) {
    val pendingIndex = fullChatHistory.indexOfLast {
        it.isPending && it.senderId == senderId && it.text == text
    }

    if (pendingIndex != -1) {
        fullChatHistory[pendingIndex] = finalMessage
    } else {
        fullChatHistory.add(finalMessage)
    }

    if (fullChatHistory.size > 100) fullChatHistory.removeAt(0)
    _allChatMessages.value = fullChatHistory.takeLast(currentDisplayLimit)
}
