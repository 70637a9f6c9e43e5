/*
 * Drives a mic dialog countdown: each positive value is shown as the remaining count, and zero or
 * below closes a WAITING dialog that is still showing.
 */
package com.galnobex.live.ui.room

import android.app.AlertDialog
import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector

class SovereignCountdownCollector(
    private val tvCountdown: TextView,
    private val dialog: AlertDialog,
    private val type: Room_ActiveVoiceActivity.MicDialogType,
    private val activity: Room_ActiveVoiceActivity
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val timeLeft = value
        if (timeLeft > 0) {
            tvCountdown.text = timeLeft.toString()
        } else {
            if (dialog.isShowing && type == Room_ActiveVoiceActivity.MicDialogType.WAITING) {
                dialog.dismiss()
                // Drops the activity's reference to the dismissed dialog.
                activity.activeInviteDialog = null
            }
        }
    }
}
