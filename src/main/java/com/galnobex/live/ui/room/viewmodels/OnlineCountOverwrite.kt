/*
 * Replaces the room's online counter with the total the socket reports, and logs the new value.
 */
package com.galnobex.live.ui.room.viewmodels

import android.util.Log

// ── Socket Events ────────────────────────────────────────────────────────────
private suspend fun RoomViewModel.overwriteOnlineCount(count: Int) {
                _onlineCount.value = count
                Log.d("Sovereign_Socket", "👥 تحديث عام للعداد: $count")
}
