/*
 * Emits the payload's message as a mic-request rejection, or a default text if it is absent.
 */
package com.galnobex.live.ui.room.viewmodels

import org.json.JSONObject

internal suspend fun RoomViewModel.emitMicRejection(data: JSONObject) {
    val msg = data.optString("message", "عذراً، تم رفض طلبك للصعود ✋")
    _micRequestRejectedEvent.emit(msg)
}
