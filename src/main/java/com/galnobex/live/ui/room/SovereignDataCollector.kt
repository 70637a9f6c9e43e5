/*
 * Binds the voice room screen to its view model by starting eight collectors in the receiving
 * scope, which run side by side until that scope is cancelled. Room info fills the header,
 * dashboard, tags, host avatar and emoji slots. Seat lists feed the adapter, the invite dialog,
 * the button visibility and the call microphone. Other streams drive the request badge, floating
 * reactions, toasts and the gift queue. The seat, rejection and invite collectors all read and
 * clear the activity's activeInviteDialog.
 */
package com.galnobex.live.ui.room

import android.view.View
import androidx.core.view.isVisible
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Returns as soon as the collectors are launched and does not wait for any of them.
 */
internal suspend fun CoroutineScope.collectSovereignData(activity: Room_ActiveVoiceActivity) {
    // Room Info Header
    launch {
        activity.viewModel.roomInfo.collectLatest { info ->
            if (info != null) {
                activity.binding.tvRoomName.text = info.name
                if (info.announcement.isNotEmpty()) {
                    // An empty announcement leaves isSelected at whatever an earlier emission set.
                    activity.binding.marqueeAnnouncement.isSelected = true
                }
                activity.binding.ivRoomCover.load(info.coverImage)
                // A null count is shown as 0.
                activity.binding.tvListenersCount.text = info.listenersCount?.toString() ?: "0"
                if (info.tags.isNotEmpty()) {
                    // With tags ["music"], getOrNull(1) yields an empty text, so only tvTag1 stays
                    // visible.
                    activity.binding.tvTag1.text = info.tags.getOrNull(0) ?: ""
                    activity.binding.tvTag2.text = info.tags.getOrNull(1) ?: ""
                    activity.binding.tvTag1.isVisible = activity.binding.tvTag1.text.isNotEmpty()
                    activity.binding.tvTag2.isVisible = activity.binding.tvTag2.text.isNotEmpty()
                } else {
                    activity.binding.tvTag1.isVisible = false
                    activity.binding.tvTag2.isVisible = false
                }

                if (!info.creatorAvatar.isNullOrEmpty()) {
                    activity.binding.cvHostAvatar.isVisible = true
                    activity.binding.ivHostAvatar.load(info.creatorAvatar)
                } else {
                    activity.binding.cvHostAvatar.isVisible = false
                }

                // Population of Dashboard
                activity.binding.textNowPlaying.text = info.name
                // An empty announcement falls back to the fixed welcome text.
                activity.binding.textAnnouncement.text = info.announcement.ifEmpty { "Welcome to the Sovereign Voice Hub!" }
                
                // The spinner is hidden only once a non-null info has arrived.
                activity.binding.progressLoading.isVisible = false

                // Emoji Slot 1,2,3
                if (info.emojiSlot1Id != null) {
                    // Each emoji card is visible only while its slot id is non-null, and that id
                    // is what gets loaded.
                    activity.binding.cvCustomEmoji1.isVisible = true
                    activity.binding.ivCustomEmoji1.load(info.emojiSlot1Id)
                } else {
                    activity.binding.cvCustomEmoji1.isVisible = false
                }
                if (info.emojiSlot2Id != null) {
                    activity.binding.cvCustomEmoji2.isVisible = true
                    activity.binding.ivCustomEmoji2.load(info.emojiSlot2Id)
                } else {
                    activity.binding.cvCustomEmoji2.isVisible = false
                }
                if (info.emojiSlot3Id != null) {
                    activity.binding.cvCustomEmoji3.isVisible = true
                    activity.binding.ivCustomEmoji3.load(info.emojiSlot3Id)
                } else {
                    activity.binding.cvCustomEmoji3.isVisible = false
                }
            }
        }
    }

    // Mic Seats Grid
    launch {
        // Kept outside the collector so it survives between emissions. Null means no microphone
        // state has been pushed since the user last left the mic.
        var lastMuteState: Boolean? = null
        activity.viewModel.micSeats.collectLatest { seats ->
            activity.micAdapter.submitList(seats)
            
            // Dynamic connection check
            val myId = activity.sessionManager.userId?.replace("\"", "")?.trim()
            // Both ids are compared with double quotes removed and whitespace trimmed, so a
            // session id stored as "42" with quotes still matches seat user 42.
            val isOnMic = myId != null && seats.any { it.user?.id?.replace("\"", "")?.trim() == myId }

            if (isOnMic) {
                // Dismiss the invitation dialog if we just joined the mic
                activity.activeInviteDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                        // The reference is cleared here only if the dialog was showing. The
                        // dismiss listener set when the dialog was built also clears it.
                        activity.activeInviteDialog = null
                    }
                }

                activity.binding.btnEmoji.visibility = View.VISIBLE
                // Voice FX stays hidden whether or not the user is on the mic.
                activity.binding.btnVoiceFX.visibility = View.GONE
                
                // Stable sync for mute/unmute to Stream
                val mySeat = seats.find { it.user?.id?.replace("\"", "")?.trim() == myId }
                val currentIsMuted = mySeat?.isMuted ?: false
                // setEnabled is called only when the mute state changes. For example, seat lists
                // showing muted, muted and then unmuted lead to two calls.
                if (lastMuteState != currentIsMuted) {
                    lastMuteState = currentIsMuted
                    activity.streamCall?.microphone?.setEnabled(!currentIsMuted)
                }
            } else {
                activity.binding.btnEmoji.visibility = View.GONE
                activity.binding.btnVoiceFX.visibility = View.GONE
                // Resetting the state makes the next seat join push the microphone state again,
                // even if it equals the previous one.
                lastMuteState = null
            }
        }
    }

    // Mic Request Rejected Event
    launch {
        activity.viewModel.micRequestRejectedEvent.collectLatest { message ->
            activity.activeInviteDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                    activity.activeInviteDialog = null
                }
            }
            // The toast is shown whether or not a dialog was open.
            activity.showToast(message)
        }
    }

    // Action Requests (Invites, Approvals)
    launch {
        activity.viewModel.pendingInvite.collectLatest { invite ->
            invite?.let {
                // A dialog is built only when none is showing, so a repeated invite never stacks a
                // second dialog.
                if (activity.activeInviteDialog == null || activity.activeInviteDialog?.isShowing == false) {
                    activity.activeInviteDialog = MaterialAlertDialogBuilder(activity)
                        .setTitle("Invitation")
                        .setMessage("Moderator invited you to join the mic. Accept?")
                        .setPositiveButton("Accept") { _, _ -> activity.viewModel.acceptInvitation() }
                        .setNegativeButton("Decline") { _, _ -> activity.viewModel.declineInvitation() }
                        .setOnDismissListener { activity.activeInviteDialog = null }
                        .show()
                }
            }
        }
    }

    // Mic Requests for Moderation
    launch {
        activity.viewModel.micRequests.collectLatest { requests ->
            if (requests.isNotEmpty() && activity.viewModel.canModerate) {
                // The badge appears only when requests exist and canModerate is true. canModerate
                // is read at each emission and is not observed.
                activity.binding.tvRequestCount.text = requests.size.toString()
                activity.binding.tvRequestCount.visibility = View.VISIBLE
            } else {
                activity.binding.tvRequestCount.visibility = View.GONE
            }
        }
    }

    // Reactions (Likes)
    launch {
        activity.viewModel.reactionEvents.collectLatest { userName ->
            val fxView = activity.binding.floatingReactionLayer.provide()
            // Each reaction event floats a fresh view from the layer and also shows a toast.
            activity.binding.floatingReactionLayer.floatAt(fxView)
            activity.showToast("$userName liked the room!")
        }
    }

    // Moderation Actions Audit
    launch {
        activity.viewModel.moderationActionEvents.collectLatest { action ->
            val text = when (action.actionType) {
                "Mute/Unmute" -> "Mic Toggled for ${action.seatName}"
                "Kick/Remove" -> "${action.seatName} left the chat."
                "Ban" -> "${action.seatName} was removed from the room."
                else -> "Processing action on ${action.seatName}..."
            }
            // Action types match only these exact strings. Any other value gets the generic
            // processing text.
            activity.showToast(text)
        }
    }

    // Incoming Gift Events
    launch {
        // Uses collect, so every gift is enqueued in arrival order and a new event never cancels
        // the handling of the previous one.
        activity.viewModel.giftEvents.collect { gift ->
            activity.giftQueueManager.enqueue(gift)
        }
    }
}
