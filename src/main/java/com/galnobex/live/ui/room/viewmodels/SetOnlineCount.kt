/*
 * Writes count into _onlineCount, replacing the previous value for observers.
 */
package com.galnobex.live.ui.room.viewmodels

internal fun RoomViewModel.setOnlineCount(count: Int) {
    _onlineCount.value = count
}
