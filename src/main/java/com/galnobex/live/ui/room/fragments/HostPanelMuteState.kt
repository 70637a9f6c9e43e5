/*
 * Shows the host panel's mute button only while the current user holds a mic seat, and styles it
 * by that seat's mute flag.
 */
package com.galnobex.live.ui.room.fragments

import android.view.View
import com.galnobex.live.R
import com.galnobex.live.data.models.MicSeat
import com.galnobex.live.databinding.SheetHostPanelBinding

internal suspend fun RoomSettingsBottomSheet.hostPanelMuteState(
    hostPanel: SheetHostPanelBinding,
    seats: List<MicSeat>
) {
    // Ids may arrive wrapped in quotes, so both sides are normalized before comparing.
    val myId = sessionManager.getUserId()?.replace("\"", "")?.trim()
    // A null own id matches no seat, which hides the button.
    val mySeat = seats.find { myId != null && it.user?.id?.replace("\"", "")?.trim() == myId }
    val amIOnMic = mySeat != null
    hostPanel.btnHostMute.visibility = if (amIOnMic) View.VISIBLE else View.GONE

    // When no seat matches, the icon and tint keep whatever they showed before.
    if (mySeat != null) {
        // Muted seats get the mic-off icon in red.
        if (mySeat.isMuted) {
            hostPanel.btnHostMute.setImageResource(R.drawable.ic_mic_off)
            hostPanel.btnHostMute.setColorFilter(android.graphics.Color.parseColor("#FF3B30"))
        } else {
            hostPanel.btnHostMute.setImageResource(R.drawable.ic_mic)
            hostPanel.btnHostMute.setColorFilter(android.graphics.Color.WHITE)
        }
    }
}
