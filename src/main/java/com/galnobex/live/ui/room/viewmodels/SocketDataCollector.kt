/*
 * Passes the giftAnimation, giftIcon and senderAvatar URLs through sanitizeUrl, editing the JSON
 * in place, then queues the gift on the main dispatcher.
 */
package com.galnobex.live.ui.room.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class SocketDataCollector(private val viewModel: RoomViewModel) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        // تنظيف روابط الهدية والصورة قبل إضافتها لقائمة الهدايا
        try {
            val fieldsToSanitize = listOf("giftAnimation", "giftIcon", "senderAvatar")
            for (field in fieldsToSanitize) {
                val rawUrl = value.optString(field)
                // optString returns an empty string for absent fields, so only present URLs are
                // rewritten.
                if (rawUrl.isNotEmpty()) {
                    value.put(field, viewModel.sanitizeUrl(rawUrl))
                }
            }
        } catch (e: Exception) { }

        withContext(Dispatchers.Main) {
            viewModel.queueGift(value)
        }
    }
}
