/*
 * Writes count straight into _onlineCount, overwriting any earlier value.
 */
package com.galnobex.live.ui.room.viewmodels

internal fun RoomViewModel.setOnlineCountAlt(count: Int) {
    _onlineCount.value = count
}
