package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.api.Resource

/**
 * guestName is inserted as given; an empty name still produces the message.
 */
internal suspend fun RoomViewModel.announceGuestWaiting(guestName: String) {
    // إشعار الإدارة برسالة نصية عبر حالة الخطأ في Resource
    _adminActionState.emit(Resource.Error("يرغب $guestName بالانضمام لاحقاً ⏳"))
}
