/*
 * Defines filterSystemMessages, a cold operator that keeps only GIFT_SEND and SYSTEM_LUCK messages
 * in each list the source flow emits.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.models.ChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<List<ChatMessage>>.filterSystemMessages(): Flow<List<ChatMessage>> = object : Flow<List<ChatMessage>> {
    override suspend fun collect(collector: FlowCollector<List<ChatMessage>>) {
        this@filterSystemMessages.collect(SystemMessageFilterCollector(collector))
    }
}
