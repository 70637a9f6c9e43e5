/*
 * Emits a voice command asking observers to redirect to room creation.
 */
package com.galnobex.live.ui.room.viewmodels

internal suspend fun RoomViewModel.fetchRoomDetailsRedirect() {
    _voiceCommandEvent.emit(RoomViewModel.VoiceCommand("REDIRECT_TO_CREATE"))
}
