/*
 * Adds an incoming mic request to the pending list unless that user already has one queued.
 */
package com.galnobex.live.ui.room.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun RoomViewModel.handleMicRequestEvent(data: JSONObject) {
    withContext(Dispatchers.Main) {
        val currentList = _micRequestsList.value.toMutableList()
        val requesterId = data.optString("userId")

        // Compares the raw userId strings, so only the first request from each user is kept.
        if (currentList.none { it.optString("userId") == requesterId }) {
            currentList.add(data)
            _micRequestsList.value = currentList
        }
    }
}
