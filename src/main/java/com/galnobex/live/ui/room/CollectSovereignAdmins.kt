/*
 * Shows the room settings button only to the room owner or to a user in the given admin list,
 * comparing IDs after quote stripping and trimming.
 */
package com.galnobex.live.ui.room

import com.galnobex.live.data.models.User

internal fun Room_ActiveVoiceActivity.updateSovereignButton(admins: List<User>) {
        // IDs are compared with surrounding quotes and whitespace stripped
        val myId = sessionManager.getUserId()?.replace("\"", "")?.trim() ?: ""
        val room = viewModel.currentRoom.value
        val ownerId = room?.ownerId?.replace("\"", "")?.trim()
        
        // A null room or owner ID never matches, because myId falls back to an empty string rather
        // than null.
        val isOwner = myId == ownerId
        val isAdmin = admins.any { it.id?.replace("\"", "")?.trim() == myId }
        
        binding.btnRoomSettings.visibility = if (isOwner || isAdmin) android.view.View.VISIBLE else android.view.View.GONE
    }
