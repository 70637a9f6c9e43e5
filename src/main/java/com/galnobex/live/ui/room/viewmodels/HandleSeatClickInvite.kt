package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.models.User

private suspend fun RoomViewModel.handleSeatClickInvite(myId: String, user: User?) {
    // Missing name falls back to a placeholder, missing avatar to "".
    val data = RoomViewModel.MicInviteData(
        userId = myId,
        userName = user?.name ?: "مستخدم",
        userImage = sessionManager.getUserAvatar() ?: ""
    )
    _micInviteEvent.emit(data)
}
