/*
 * Sets the view model's coin balance from a given gold value and logs it.
 */
package com.galnobex.live.ui.room.viewmodels

import android.util.Log

internal suspend fun updateRealTimeBalance(viewModel: RoomViewModel, goldBalance: Long) {
    viewModel.userCoins.value = goldBalance
    Log.d("RoomViewModel", "💰 تم تحديث الرصيد السيادي للهدايا: $goldBalance")
}
