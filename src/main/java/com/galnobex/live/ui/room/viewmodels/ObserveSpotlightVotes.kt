/*
 * Merges a spotlight vote payload with the current state. Missing keys keep their existing values,
 * and the update is applied on the main thread.
 */
package com.galnobex.live.ui.room.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun RoomViewModel.observeSpotlightVotes(data: JSONObject) {
    val currentState = _spotlightVotesState.value
    val likes = data.optInt("totalLikes", currentState.likesCount)
    val dislikes = data.optInt("totalDislikes", currentState.dislikesCount)
    // A missing myVote with null state yields "none".
    val myVote = data.optString("myVote", currentState.myVote ?: "none")
    withContext(Dispatchers.Main) {
        updateSpotlightVotes(likes, dislikes, myVote)
    }
}
