package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.utils.SocketManager

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * مؤقت نبض القلب (Heartbeat): يرسل نبضة للسوكت كل 50 ثانية.
 */
internal suspend fun RoomViewModel.runRoomHeartbeat(roomId: String) {
    // يستمر هذا السلوك طالما أن الكوروتين فعال
    while (coroutineContext.isActive) {
        // نرسل إشارة "أنا هنا" للسوكت
        SocketManager.sendHeartbeat(roomId)
        // ننتظر 50 ثانية
        delay(50000)
    }
}
