/*
 * Hands the raw gift JSON, unchanged, to the shared GiftQueueManager queue.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.utils.GiftQueueManager
import org.json.JSONObject

internal fun RoomViewModel.queueGift(data: JSONObject) {
    GiftQueueManager.addGiftToQueue(data)
}
