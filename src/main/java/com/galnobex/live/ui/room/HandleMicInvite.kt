/*
 * Shows the mic dialog for an invite, choosing WAITING when the invite names the current user and
 * INVITE for anyone else.
 */
package com.galnobex.live.ui.room

import com.galnobex.live.ui.room.viewmodels.RoomViewModel

internal suspend fun Room_ActiveVoiceActivity.handleMicInvite(inviteData: RoomViewModel.MicInviteData) {
    // The stored id has its double quotes and surrounding spaces stripped before comparing, and a
    // null id falls through to INVITE.
    if (inviteData.userId == sessionManager.getUserId()?.replace("\"", "")?.trim()) {
        showSovereignMicDialog(
            Room_ActiveVoiceActivity.MicDialogType.WAITING,
            inviteData.userId,
            inviteData.name,
            inviteData.avatar
        )
    } else {
        showSovereignMicDialog(
            Room_ActiveVoiceActivity.MicDialogType.INVITE,
            inviteData.userId,
            inviteData.name,
            inviteData.avatar
        )
    }
}
