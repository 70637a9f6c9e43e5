/*
 * Builds a signed gift request, sends it through the view model's repository and, on a confirmed
 * send, refreshes the live balance; failures are only logged.
 */
package com.galnobex.live.ui.room.viewmodels

import android.util.Log
import com.galnobex.live.data.models.SendGiftRequest
import com.galnobex.live.utils.SocketManager
import java.util.UUID

// دالة مساعدة لإرسال طلب الهدية
internal suspend fun sendGiftRequest(
    viewModel: RoomViewModel,
    userId: String,
    roomId: String,
    giftId: Int,
    receiverId: String,
    receiverName: String,
    quantity: Int
) {
    val ts = System.currentTimeMillis()
    // The same timestamp goes into both the signature and the request body.
    val sig = SocketManager.generateSignature(userId, "send_gift", ts)
    val reqId = UUID.randomUUID().toString()
    val req = SendGiftRequest(roomId, giftId, receiverId, receiverName, quantity, sig, ts, reqId)

    try {
        val response = viewModel.repository.sendGift(req)
        // Success needs both an HTTP 2xx and a body status of 200; anything else does nothing, not
        // even a log.
        if (response.isSuccessful && response.body()?.status == 200) {
            Log.d(viewModel.tag, "✅ تم إرسال الهدية بنجاح إلى $receiverName!")
            viewModel.fetchRealTimeBalance()
        }
    } catch (e: Exception) {
        Log.e(viewModel.tag, "🚨 خطأ في إرسال الهدية: ${e.message}")
    }
}
