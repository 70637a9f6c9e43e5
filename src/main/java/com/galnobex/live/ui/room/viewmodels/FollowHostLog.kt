/*
 * Writes a fixed debug log line under the view model's tag.
 */
package com.galnobex.live.ui.room.viewmodels

import android.util.Log

private fun RoomViewModel.followHostLog() {
    Log.d(
        tag,
        "✅ تمت المتابعة وتحديث الحالة في الواجهة"
    )
}
