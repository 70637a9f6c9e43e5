package com.galnobex.live.utils

import android.content.Context
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's small confirmation dialog and toast.
 */
object DialogUtils {

    /** [onConfirmClick] runs only when the confirm button is pressed; cancel just closes. */
    fun showSolaConfirmationDialog(
        context: Context,
        title: String,
        message: String,
        confirmText: String,
        cancelText: String,
        onConfirmClick: () -> Unit
    ) {
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(confirmText) { dialog, _ -> dialog.dismiss(); onConfirmClick() }
            .setNegativeButton(cancelText) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun showSolaToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
