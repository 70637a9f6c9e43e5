/*
 * Drops chat messages whose sender ID, after removing quote marks and trimming, is in the muted
 * set.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.models.ChatMessage

internal suspend fun privacyShieldMessages(
    messages: List<ChatMessage>,
    mutedIds: Set<String>
): List<ChatMessage> = messages.filterNot { msg ->
    val senderId = msg.senderId?.replace("\"", "")?.trim() ?: ""
    mutedIds.contains(senderId)
}
