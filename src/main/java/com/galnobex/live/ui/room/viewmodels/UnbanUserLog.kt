/*
 * Calling it writes a debug log entry, saying the unban succeeded, under the view model's tag.
 */
package com.galnobex.live.ui.room.viewmodels

import android.util.Log

class UnbanUserLog(private val model: RoomViewModel) {
    suspend operator fun invoke() {
        Log.d(model.tag, "تم فك الحظر بنجاح ✅")
    }
}
