package com.galnobex.live.ui.room.fragments

import com.galnobex.live.ui.room.adapters.ManageUsersAdapter

/**
 * The list is handed to the adapter unchanged.
 */
internal suspend fun manageUsersUpdate(
    manageAdapter: ManageUsersAdapter,
    list: List<Any>
) {
    manageAdapter.submitList(list)
}
