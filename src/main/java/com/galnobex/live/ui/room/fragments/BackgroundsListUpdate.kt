/*
 * Prepares the room background list for the backgrounds adapter.
 */
package com.galnobex.live.ui.room.fragments

import com.galnobex.live.di.NetworkModule
import com.galnobex.live.ui.room.adapters.RoomBackgroundsAdapter

internal suspend fun backgroundsListUpdate(
    backgroundAdapter: RoomBackgroundsAdapter,
    list: List<String>
) {
    // Local and relative background URLs are pointed at the media server.
    val cleanList = list.map { bg ->
        when {
            // Only the port-3000 local forms are rewritten; local URLs on other ports pass through
            // unchanged.
            bg.contains("localhost") || bg.contains("127.0.0.1") ->
                bg.replace("http://localhost:3000", NetworkModule.SERVER_URL)
                    .replace("http://127.0.0.1:3000", NetworkModule.SERVER_URL)
            // Other absolute URLs stay as they are; anything else gets SERVER_URL prepended with
            // no separator added.
            bg.startsWith("http") -> bg
            else -> NetworkModule.SERVER_URL + bg
        }
    }
    backgroundAdapter.submitList(cleanList)
}
