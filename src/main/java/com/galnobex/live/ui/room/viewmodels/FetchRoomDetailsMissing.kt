/*
 * Reports a missing room as an admin-action error, then emits a leave-channel voice command.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.api.Resource

internal suspend fun RoomViewModel.fetchRoomDetailsMissing() {
    _adminActionState.emit(Resource.Error("الغرفة غير موجودة 🚫"))
    _voiceCommandEvent.emit(RoomViewModel.VoiceCommand("LEAVE_CHANNEL"))
}
