/*
 * Syncs the host panel's mute button with the seat list and stores the caller's mute state in the
 * shared reference.
 */
package com.galnobex.live.ui.room.fragments

import android.view.View
import com.galnobex.live.R
import com.galnobex.live.data.models.MicSeat
import com.galnobex.live.databinding.SheetHostPanelBinding
import kotlin.jvm.internal.Ref

internal suspend fun hostPanelMuteUpdate(
    hostPanel: SheetHostPanelBinding,
    isCurrentlyMuted: Ref.BooleanRef,
    currentUserId: String?,
    seats: List<MicSeat>
) {
    // Ids compare exactly here, without the quote stripping that hostPanelMuteState applies, so a
    // quoted id finds no seat.
    val mySeat = seats.find { currentUserId != null && it.user?.id == currentUserId }
    val amIOnMic = mySeat != null
    hostPanel.btnHostMute.visibility = if (amIOnMic) View.VISIBLE else View.GONE
    if (amIOnMic) {
        // The reference is written only while on mic; otherwise it keeps its previous value.
        isCurrentlyMuted.element = mySeat?.isMuted ?: false
        if (isCurrentlyMuted.element) {
            hostPanel.btnHostMute.setImageResource(R.drawable.ic_mic_off)
            hostPanel.btnHostMute.setColorFilter(android.graphics.Color.parseColor("#FF3B30"))
        } else {
            hostPanel.btnHostMute.setImageResource(R.drawable.ic_mic)
            hostPanel.btnHostMute.setColorFilter(android.graphics.Color.WHITE)
        }
    }
}
