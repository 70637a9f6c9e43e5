package com.galnobex.live.ui.room

import android.app.AlertDialog
import android.widget.TextView

// Feeds the view model's mic cooldown into the dialog's countdown view; never returns.
suspend fun collectMicCountdown(
    activity: Room_ActiveVoiceActivity,
    view: TextView,
    dialog: AlertDialog,
    type: Room_ActiveVoiceActivity.MicDialogType
) {
    // Suspends for as long as the flow emits; cancel the calling coroutine to stop updates.
    activity.viewModel.micCooldownSeconds.collect(SovereignCountdownCollector(view, dialog, type, activity))
}
