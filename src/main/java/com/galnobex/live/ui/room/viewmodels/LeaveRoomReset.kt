/*
 * Returns room state to its defaults after leaving: clears room, seats, chat, online count and
 * votes, and marks the next socket connection as initial.
 */
package com.galnobex.live.ui.room.viewmodels

internal fun RoomViewModel.leaveRoomReset() {
    _currentRoom.value = null
    _micSeats.value = emptyList()
    _allChatMessages.value = emptyList()
    fullChatHistory.clear()
    currentDisplayLimit = 10
    _onlineCount.value = 0
    _spotlightVotesState.value = RoomViewModel.SpotlightVoteState()
    isInitialSocketConnection = true
}
