/*
 * Empties the seat at seatIndex. When the target is the local user and downgrade is set, it also
 * emits DISABLE_MIC.
 */
package com.galnobex.live.ui.room.viewmodels

import kotlinx.coroutines.flow.update

internal suspend fun RoomViewModel.micSeatDowngrade(targetUserId: String, myId: String, downgrade: Boolean, seatIndex: Int) {
    // تفريغ المقعد المحدد من المستخدم
    _micSeats.update { currentSeats ->
        currentSeats.map { seat ->
            if (seat.index == seatIndex) {
                // Resetting isMuted keeps a stale mute flag off the empty seat.
                seat.copy(user = null, isMuted = false)
            } else seat
        }
    }
    if (targetUserId == myId && downgrade) {
        _voiceCommandEvent.emit(RoomViewModel.VoiceCommand("DISABLE_MIC"))
    }
}
