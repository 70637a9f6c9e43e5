/*
 * Clears the seat at seatIndex and any seat held by leftUserId, then syncs the room cache. When
 * the leaver is the current user or unnamed, it disables the local mic and unmutes once no seat
 * holds myId.
 */
package com.galnobex.live.ui.room.viewmodels

import kotlinx.coroutines.flow.update

internal suspend fun RoomViewModel.micLeaveUpdate(leftUserId: String, myId: String, seatIndex: Int) {
    _micSeats.update { seats ->
        seats.map { seat ->
            val seatUserId = seat.user?.id?.replace("\"", "")?.trim()
            // The isNotEmpty guard stops an empty leftUserId from matching every seat whose
            // cleaned id is empty.
            if (seat.index == seatIndex || (leftUserId.isNotEmpty() && seatUserId == leftUserId)) {
                seat.copy(user = null, isMuted = false, isSpeaking = false, dailyGems = 0)
            } else {
                seat
            }
        }
    }

    _currentRoom.value?.let { room ->
        repository.updateCache(room.copy(seats = _micSeats.value))
    }

    val isMe = (leftUserId == myId || leftUserId.isEmpty())
    if (isMe && _micSeats.value.none { it.user?.id?.replace("\"", "")?.trim() == myId }) {
        _voiceCommandEvent.emit(RoomViewModel.VoiceCommand("DISABLE_MIC"))
        setMyCurrentMuteState(false)
    }
}
