/*
 * Handles a peer going offline: on the main thread it flags their mic seat and drops their pending
 * mic requests, then starts a 90-second grace timer. The timer is kept in gracePeriodJobs, which
 * handlePeerReconnected cancels.
 */
package com.galnobex.live.ui.room.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

// ── Peer Offline ──────────────────────────────────────────────────────────────
internal suspend fun RoomViewModel.handlePeerOffline(json: JSONObject) {
            val offlineUserId = json.optString("userId")
            withContext(Dispatchers.Main) {
                _micSeats.update { seats ->
                    seats.map { if (it.user?.id == offlineUserId) it.copy(isOffline = true) else it }
                }
                // Request user ids may carry stray quotes or spaces, so they are stripped before
                // comparing.
                _micRequestsList.update { requests ->
                    requests.filterNot { it.optString("userId").replace("\"", "").trim() == offlineUserId }
                }
            }
            // Cancelling any earlier timer leaves at most one pending job per user.
            gracePeriodJobs[offlineUserId]?.cancel()
            gracePeriodJobs[offlineUserId] = viewModelScope.launch(Dispatchers.Default) {
                delay(90_000L)
                withContext(Dispatchers.Main) {
                    // The seat is checked again after the wait, because the user may have left it.
                    val seatExists = _micSeats.value.any { it.user?.id == offlineUserId }
                    if (seatExists) forceMicOff(offlineUserId)
                    gracePeriodJobs.remove(offlineUserId)
                }
            }
}
