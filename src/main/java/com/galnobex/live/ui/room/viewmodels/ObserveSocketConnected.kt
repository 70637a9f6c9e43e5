package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.utils.SocketManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun RoomViewModel.observeSocketConnected(isConnected: Boolean) {
    if (isConnected) {
        // Prefers targetRoomId over the current room's id; with neither known, no seats are reset
        // and no room is joined.
        val roomId = targetRoomId ?: _currentRoom.value?._id ?: return
        val myUserId = sessionManager.getUserId() ?: ""
        withContext(Dispatchers.Main) {
            // ✅ إلغاء مواقيت السماح عند العودة (لأن الـ Socket أعاد الاتصال بنجاح)
            gracePeriodJobs[myUserId]?.cancel()
            gracePeriodJobs.remove(myUserId)
            // إعادة ضبط حالة المسرح لمقعد المستخدم الحالي
            _micSeats.update { currentSeats ->
                currentSeats.map { seat ->
                    if (seat.user?.id?.replace("\"", "") == myUserId.replace("\"", "")) {
                        seat.copy(isOffline = false)
                    } else seat
                }
            }
        }
        SocketManager.joinRoom(roomId)
        // The first connection stops after joining; only later reconnects replay the persistent
        // queue and resync room state.
        if (isInitialSocketConnection) {
            isInitialSocketConnection = false
            return
        }
        // بعد إعادة الاتصال: إعادة تشغيل الـ queue الثابت + مزامنة حالة الغرفة
        delay(1500L)
        processPersistentQueue()
        syncRoomState(roomId)
    }
}
