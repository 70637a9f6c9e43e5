/*
 * Renders each non-null room emitted by the view model onto this activity's views: roles for the
 * mic adapter, title, images, owner- or admin-only controls, the theme spotlight, the online
 * count, a one-time voice engine start, and the reveal of the room content. It suspends for as
 * long as the flow keeps emitting, so it must be called from a coroutine tied to the activity. A
 * null room is skipped and leaves the views as they were.
 */
package com.galnobex.live.ui.room

import android.view.View
import com.bumptech.glide.Glide
import com.galnobex.live.utils.ImageUtils
import kotlinx.coroutines.flow.collectLatest

internal suspend fun Room_ActiveVoiceActivity.observeCurrentRoom() {
    viewModel.currentRoom.collectLatest { room ->
        room?.let {
            micAdapter.roomOwnerId = room.ownerId
            // Null admins become an empty list, so the adapter never holds null.
            micAdapter.adminIds = room.admins ?: emptyList()
            binding.tvRoomName.text = room.title
            val currentBgUrl = room.roomBackground?.url
            if (!currentBgUrl.isNullOrEmpty()) {
                val securedBgUrl = ImageUtils.getSecuredGlideUrl(currentBgUrl, sessionManager.token)
                // The current drawable is the placeholder, so the old image stays on screen until
                // the new one loads.
                Glide.with(this).load(securedBgUrl)
                    .placeholder(binding.ivRoomBackground.drawable)
                    .into(binding.ivRoomBackground)
            }
            val currentAvatarUrl = room.roomImage?.url
            if (!currentAvatarUrl.isNullOrEmpty()) {
                val securedAvatarUrl = ImageUtils.getSecuredGlideUrl(currentAvatarUrl, sessionManager.token)
                Glide.with(this).load(securedAvatarUrl)
                    .circleCrop()
                    .placeholder(binding.ivHostAvatarTop.drawable)
                    .into(binding.ivHostAvatarTop)
            }

            // Both ids drop quote characters and outer spaces before comparing, so "\"42\" "
            // matches 42. A null user id becomes an empty string.
            val myId = (sessionManager.userId)?.replace("\"", "")?.trim() ?: ""
            val isOwner = myId == room.ownerId.replace("\"", "").trim()
            // Admin status comes from the view model's admin list as it stands at this emission,
            // not from room.admins, so an admin change alone does not rerun this check.
            val isAdmin = viewModel.roomAdmins.value.any { 
                it.id?.replace("\"", "")?.trim() == myId 
            }
            
            binding.btnRoomSettings.visibility = if (isOwner || isAdmin) View.VISIBLE else View.GONE
            
            // Follow button logic
            if (isOwner) {
                binding.btnJoinFollow.visibility = View.GONE
            } else {
                // A null isFollowingHost counts as not following, so the button shows.
                binding.btnJoinFollow.visibility = if (room.isFollowingHost == true) View.GONE else View.VISIBLE
            }
            
            applySelectedTheme(room.roomThemeId)
            
            val spotlightUrl = room.themeSpotlightImage?.url
            if (!spotlightUrl.isNullOrEmpty()) {
                val securedSpotlight = ImageUtils.getSecuredGlideUrl(spotlightUrl, sessionManager.token)
                Glide.with(this).load(securedSpotlight).into(binding.ivThemeSpotlight)
                
                binding.btnUploadSpotlight.visibility = View.GONE
                binding.btnChangeContent.visibility = if (isOwner) View.VISIBLE else View.GONE
                binding.btnFullscreenSpotlight.visibility = View.VISIBLE
                binding.layoutReactions.visibility = View.VISIBLE
            } else {
                // Clearing the image stops an earlier spotlight from staying visible after the
                // room drops it.
                binding.ivThemeSpotlight.setImageDrawable(null)
                binding.btnUploadSpotlight.visibility = if (isOwner) View.VISIBLE else View.GONE
                binding.btnChangeContent.visibility = View.GONE
                binding.btnFullscreenSpotlight.visibility = View.GONE
                binding.layoutReactions.visibility = View.GONE
            }

            binding.tvLiveCount.text = room.onLineCount.toString()

            // Initialize voice only once, after the room reports the voice engine as ready.
            if (streamCall == null && room.isVoiceEngineReady) {
                // The streamCall null check limits this to the first ready emission; `!!` throws
                // if the token or call id is null while ready.
                initializeStreamEngine(room.streamToken!!, room.streamCallId!!)
            }

            // Fade out the loading shield after a short delay, then fade in the room content
            binding.root.postDelayed({
                // The delayed task is posted on every emission, but only runs the fade while the
                // shield is still visible.
                if (binding.layoutLoadingShield.visibility == View.VISIBLE) {
                    binding.layoutLoadingShield.animate()
                        .alpha(0f)
                        .setDuration(500) // Fade out over 500ms
                        .withEndAction {
                            binding.layoutLoadingShield.visibility = View.GONE
                            binding.mainRoomContent.visibility = View.VISIBLE
                            // Alpha is set to zero before the fade, so the content does not flash
                            // fully opaque.
                            binding.mainRoomContent.alpha = 0f
                            binding.mainRoomContent.animate()
                                .alpha(1f)
                                .setDuration(400)
                                .start()
                        }
                        .start()
                }
            }, 800)
        }
    }
}
