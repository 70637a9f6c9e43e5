/*
 * Clears the room chat by replacing the view model's message list with an empty one.
 */
package com.galnobex.live.ui.room.viewmodels

internal suspend fun clearRoomChat(viewModel: RoomViewModel) {
    viewModel._allChatMessages.value = emptyList()
}
