/*
 * Defines filterChatMessages, a cold operator that keeps only text, image and gif messages in each
 * list the source flow emits.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.models.ChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<List<ChatMessage>>.filterChatMessages(): Flow<List<ChatMessage>> = object : Flow<List<ChatMessage>> {
    override suspend fun collect(collector: FlowCollector<List<ChatMessage>>) {
        this@filterChatMessages.collect(ChatMessageFilterCollector(collector))
    }
}
