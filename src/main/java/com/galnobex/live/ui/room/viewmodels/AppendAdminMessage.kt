/*
 * Appends a message to fullChatHistory, dropping the oldest once it passes 100, then publishes the
 * newest currentDisplayLimit entries.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.models.ChatMessage

internal fun RoomViewModel.appendAdminMessage(adminMessage: ChatMessage) {
    fullChatHistory.add(adminMessage)
    if (fullChatHistory.size > 100) fullChatHistory.removeAt(0)
    _allChatMessages.value = fullChatHistory.takeLast(currentDisplayLimit)
}
