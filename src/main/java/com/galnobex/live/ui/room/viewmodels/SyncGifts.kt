/*
 * Hands the gift catalog to the view model to resync its pinned gifts.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.models.Gift

internal suspend fun syncGifts(viewModel: RoomViewModel, gifts: List<Gift>) {
    viewModel.syncPinnedGiftsWithCatalog(gifts)
}
