/*
 * Describes one chat message; defaults let callers supply only senderId.
 */
package com.galnobex.live.data.models

/**
 * When not given, id is the current epoch milliseconds as text, and type is "text".
 */
data class ChatMessage(
    val id: String = System.currentTimeMillis().toString(),
    val senderId: String,
    val senderSolanId: String? = null,
    val senderName: String = "Guest",
    val senderAvatar: String? = null,
    val text: String = "",
    val timestamp: Long = System.currentTimeMillis(),
    val isSystemMessage: Boolean = false,
    val isPending: Boolean = false,
    val type: String = "text"
)
