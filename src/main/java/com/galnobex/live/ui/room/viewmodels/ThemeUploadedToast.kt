/*
 * Shows a short toast in the given context confirming the theme image upload.
 */
package com.galnobex.live.ui.room.viewmodels

import android.content.Context
import android.widget.Toast

fun showThemeUploadedToast(context: Context) {
    Toast.makeText(context, "تم رفع صورة الثيم بنجاح ✨", Toast.LENGTH_SHORT).show()
}
