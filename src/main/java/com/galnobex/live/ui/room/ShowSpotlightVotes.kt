/*
 * Shows the spotlight like and dislike counts and tints the button of the user's own vote, after
 * resetting both to white so a changed vote leaves no stale tint; any other myVote value leaves
 * both white.
 */
package com.galnobex.live.ui.room

import android.graphics.Color

import com.galnobex.live.ui.room.viewmodels.RoomViewModel

internal fun Room_ActiveVoiceActivity.showSpotlightVotes(state: RoomViewModel.SpotlightVoteState) {
        binding.tvLikeSpotlightCount.text = state.likesCount.toString()
        binding.tvDislikeSpotlightCount.text = state.dislikesCount.toString()
        
        // Reset colors
        binding.btnLikeSpotlight.setColorFilter(Color.WHITE)
        binding.btnDislikeSpotlight.setColorFilter(Color.WHITE)
        
        // Highlight vote
        when (state.myVote) {
            "like" -> binding.btnLikeSpotlight.setColorFilter(Color.parseColor("#4CAF50"))
            "dislike" -> binding.btnDislikeSpotlight.setColorFilter(Color.parseColor("#F44336"))
        }
    }
