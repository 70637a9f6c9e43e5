/*
 * Passes each chat list to the wrapped collector with only GIFT_SEND and SYSTEM_LUCK messages
 * kept, in their original order.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.models.ChatMessage
import kotlinx.coroutines.flow.FlowCollector

class SystemMessageFilterCollector(
    private val collector: FlowCollector<List<ChatMessage>>
) : FlowCollector<List<ChatMessage>> {
    override suspend fun emit(value: List<ChatMessage>) {
        collector.emit(value.filter { it.type in listOf("GIFT_SEND", "SYSTEM_LUCK") })
    }
}
