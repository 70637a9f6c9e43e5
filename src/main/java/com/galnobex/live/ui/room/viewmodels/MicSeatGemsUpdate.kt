/*
 * Sets dailyGems on the seat whose user id matches targetUserId after quotes and surrounding
 * spaces are stripped. It then writes the updated seats into the repository cache.
 */
package com.galnobex.live.ui.room.viewmodels

import kotlinx.coroutines.flow.update

internal fun RoomViewModel.updateMicSeatGems(targetUserId: String, newDailyGems: Int) {
    _micSeats.update { seats ->
        seats.map { seat ->
            val seatUserId = seat.user?.id?.replace("\"", "")?.trim()
            if (seatUserId == targetUserId) seat.copy(dailyGems = newDailyGems)
            else seat
        }
    }
    _currentRoom.value?.let { repository.updateCache(it.copy(seats = _micSeats.value)) }
}
