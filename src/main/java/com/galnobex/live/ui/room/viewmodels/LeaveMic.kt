/*
 * Disables the local mic, frees every seat held by the given user, then writes the updated seats
 * into the cached room.
 */
package com.galnobex.live.ui.room.viewmodels

import kotlinx.coroutines.flow.update

internal suspend fun RoomViewModel.leaveMic(myUserId: String) {
    _voiceCommandEvent.emit(RoomViewModel.VoiceCommand("DISABLE_MIC"))
    _micSeats.update { currentSeats ->
        currentSeats.map { member ->
            val seatUserId = member.user?.id?.replace("\"", "")?.trim()
            // Free the seat and reset its mic state flags
            if (seatUserId == myUserId) member.copy(
                user = null,
                isMuted = false,
                isSpeaking = false
            ) else member
        }
    }
    _currentRoom.value?.let { currentRoom ->
        repository.updateCache(currentRoom.copy(seats = _micSeats.value))
    }
}
