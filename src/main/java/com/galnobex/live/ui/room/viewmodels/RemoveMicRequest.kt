/*
 * Drops every queued mic request whose cleaned userId equals the given id.
 */
package com.galnobex.live.ui.room.viewmodels

import kotlinx.coroutines.flow.update

internal fun RoomViewModel.removeMicRequest(leftUserId: String) {
    _micRequestsList.update { list ->
        list.filterNot { it.optString("userId").replace("\"", "").trim() == leftUserId }
    }
}
