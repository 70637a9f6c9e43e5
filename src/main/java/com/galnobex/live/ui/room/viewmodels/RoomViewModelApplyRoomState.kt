package com.galnobex.live.ui.room.viewmodels

import androidx.lifecycle.viewModelScope

import com.galnobex.live.data.models.RoomModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun RoomViewModel.applyRoomState(room: RoomModel) {
    _micSeats.value = room.seats

    _onlineCount.value = room.onLineCount
    _currentRoom.value = room
    _mutedUserIds.value = room.mutedUsers?.toSet() ?: emptySet()
    repository.updateCache(room)

    val likes = room.likesCount ?: 0
    val dislikes = room.dislikesCount ?: 0

    updateSpotlightVotes(likes = likes, dislikes = dislikes, myVote = room.myVote)

    // ── Mic Recovery ─────────────────────────────────────────────
    // If we're in the seats list, rejoin the mic after a short delay.
    val myUserId = sessionManager.userId ?: ""
    // Quotes and surrounding spaces are stripped from both ids before comparing, so "\"42\" "
    // matches a seat user id of 42.
    val cleanMyId = myUserId.replace("\"", "").trim()

    // Identify if we should be on the mic
    val mySeat = room.seats.find { it.user?.id?.replace("\"", "")?.trim() == cleanMyId }

    if (mySeat != null) {
        // Cancelling the previous job means repeated state updates within 1.5 s trigger a single
        // rejoin, using the latest seat.
        micRecoveryJob?.cancel()
        micRecoveryJob = viewModelScope.launch(Dispatchers.IO) {
            delay(1500) // Wait 1.5 s before rejoining
            withContext(Dispatchers.Main) {
                // This is checked on Main after the delay, because a join may have started in the
                // meantime.
                if (!isJoiningMic) {
                    joinMicDirectly(mySeat.index)
                }
            }
        }
    }
}
