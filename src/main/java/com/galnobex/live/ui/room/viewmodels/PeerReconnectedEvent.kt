/*
 * Reverses the offline state when a peer reconnects: on the main thread it cancels and removes
 * their grace timer, then clears the offline flag on their seat.
 */
package com.galnobex.live.ui.room.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.json.JSONObject

// ── Reconnected ───────────────────────────────────────────────────────────────
internal suspend fun RoomViewModel.handlePeerReconnected(json: JSONObject) {
            val onlineUserId = json.optString("userId")
            withContext(Dispatchers.Main) {
                // Cancelling here stops the 90-second timer from calling forceMicOff on a returned
                // user.
                if (gracePeriodJobs.containsKey(onlineUserId)) {
                    gracePeriodJobs[onlineUserId]?.cancel()
                    gracePeriodJobs.remove(onlineUserId)
                }
                _micSeats.update { seats ->
                    seats.map { if (it.user?.id == onlineUserId) it.copy(isOffline = false) else it }
                }
            }
}
