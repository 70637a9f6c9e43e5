/*
 * Applies fetched room data: joins the socket room, starts its heartbeat and refreshes the cache,
 * then publishes seats, muted users, votes and the room itself.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.utils.SocketManager

internal suspend fun RoomViewModel.fetchRoomDetailsSync(roomData: RoomModel) {
    val actualRoomId = roomData._id ?: roomData.finalId

    SocketManager.joinRoom(actualRoomId)
    startRoomHeartbeat(actualRoomId)
    repository.updateCache(roomData)

    _micSeats.value = roomData.seats
    val mutedList = roomData.mutedUsers?.toSet() ?: emptySet()
    _mutedUserIds.value = mutedList


    updateSpotlightVotes(
        roomData.likesCount ?: 0, roomData.dislikesCount ?: 0, roomData.myVote
    )

    val apiCountRaw = roomData.onLineCount
    // The API count only seeds the online count while the local value is not positive. For
    // example, local 0 and API 12 gives 12, while local 5 and API 12 keeps 5.
    if (_onlineCount.value <= 0 && apiCountRaw > 0) {
        _onlineCount.value = apiCountRaw
    }

    val actualCount = _onlineCount.value
    val syncedRoom = roomData.copy(onLineCount = actualCount)
    _currentRoom.value = syncedRoom
}
