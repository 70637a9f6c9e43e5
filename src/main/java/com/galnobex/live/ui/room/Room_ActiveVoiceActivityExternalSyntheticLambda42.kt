/*
 * Captures the mic dialog's arguments when created and, when invoked with a clicked view, passes
 * them all to onMicDialogClick, returning its result.
 */
package com.galnobex.live.ui.room

import android.app.AlertDialog
import android.view.View

class Room_ActiveVoiceActivityExternalSyntheticLambda42(
    val micDialogType: Room_ActiveVoiceActivity.MicDialogType,
    val activity: Room_ActiveVoiceActivity,
    val text: String,
    val number: Int,
    val dialog: AlertDialog
) : (View) -> Any? {

    override fun invoke(view: View): Any? {
        return Room_ActiveVoiceActivity.onMicDialogClick(micDialogType, activity, text, number, dialog, view)
    }
}
