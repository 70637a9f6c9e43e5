/*
 * Builds a mic invite for the current user and emits it. A missing name falls back to a
 * placeholder and a missing avatar to an empty string.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.models.User

internal suspend fun RoomViewModel.handleSeatClickInvite(myId: String, user: User?) {
    val data = RoomViewModel.MicInviteData(
        userId = myId,
        name = user?.name ?: "مستخدم",
        avatar = sessionManager.getUserAvatar() ?: ""
    )
    _micInviteEvent.emit(data)
}
