/*
 * Keeps the mic-request badge in step with the view model's request list, showing it only to the
 * room owner or a room admin. Each emission works out the user's role from the session, the
 * current room and the admin list. It then sets the badge count with a haptic tick and a short
 * grow-and-shrink pop, or hides the badge.
 */
package com.galnobex.live.ui.room

import android.view.HapticFeedbackConstants
import android.view.View

import androidx.core.view.isVisible

import kotlinx.coroutines.flow.collectLatest

internal suspend fun Room_ActiveVoiceActivity.observeMicRequests() {
    // collectLatest drops an unfinished update when a newer list arrives.
    viewModel.micRequestsList.collectLatest { requests ->
        val count = requests.size
        val myId = sessionManager.getUserId()?.replace("\"", "")?.trim() ?: ""
        val ownerId = viewModel.currentRoom.value?.ownerId?.replace("\"", "")?.trim()
        val isOwner = (myId == ownerId)
        val isAdmin = viewModel.roomAdmins.value.any { admin ->
            admin.id?.replace("\"", "")?.trim() == myId
        }

        if (count > 0 && (isOwner || isAdmin)) {
            // Counts above nine collapse to 9+, so going from 12 to 15 requests leaves the text at
            // 9+ and the early return skips a second pop.
            val newText = if (count > 9) "9+" else count.toString()
            // Badge already shows this count; nothing to update
            if (binding.tvMicRequestBadge.text == newText && binding.tvMicRequestBadge.isVisible) return@collectLatest
            binding.tvMicRequestBadge.visibility = View.VISIBLE
            binding.tvMicRequestBadge.text = newText
            binding.btnRoomSettings.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            binding.tvMicRequestBadge
                .animate()
                .scaleX(1.4f)
                .scaleY(1.4f)
                .setDuration(150)
                .withEndAction {
                    binding.tvMicRequestBadge.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start()
                }.start()
        } else {
            binding.tvMicRequestBadge.visibility = View.GONE
        }
    }
}
