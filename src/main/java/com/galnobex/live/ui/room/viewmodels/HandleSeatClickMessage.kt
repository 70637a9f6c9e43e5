/*
 * Surfaces a seat-click message to observers through the admin-action error stream.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.api.Resource

internal suspend fun RoomViewModel.handleSeatClickMessage(msg: String) {
    _adminActionState.emit(Resource.Error(msg))
}
