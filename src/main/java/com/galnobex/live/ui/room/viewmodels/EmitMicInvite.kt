/*
 * Emits the inviter's id, name and avatar as one MicInviteData event.
 */
package com.galnobex.live.ui.room.viewmodels

internal suspend fun RoomViewModel.emitMicInvite(inviterId: String, inviterName: String, inviterAvatar: String) {
    _micInviteEvent.emit(RoomViewModel.MicInviteData(inviterId, inviterName, inviterAvatar))
}
