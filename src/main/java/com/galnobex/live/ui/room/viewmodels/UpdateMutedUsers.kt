/*
 * Adds the user to the muted set when the action is "mute"; any other action removes them.
 */
package com.galnobex.live.ui.room.viewmodels

import kotlinx.coroutines.flow.update

internal fun RoomViewModel.updateMutedUsers(action: String, targetUserId: String) {
    _mutedUserIds.update { currentSet ->
        if (action == "mute") currentSet + targetUserId else currentSet - targetUserId
    }
}
