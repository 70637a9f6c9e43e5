/*
 * Calling it shows a short toast, built from the given context, saying the room picture was
 * updated.
 */
package com.galnobex.live.ui.room.viewmodels

import android.content.Context
import android.widget.Toast

class UpdateRoomAvatarToast(private val context: Context) {
    suspend operator fun invoke() {
        Toast.makeText(context, "تم تحديث صورة الغرفة بنجاح 📸", Toast.LENGTH_SHORT).show()
    }
}
