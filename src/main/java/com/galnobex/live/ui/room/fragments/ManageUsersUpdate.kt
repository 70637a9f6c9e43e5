/*
 * Submits the given users to the manage-users adapter, replacing its current list.
 */
package com.galnobex.live.ui.room.fragments

import com.galnobex.live.data.models.User
import com.galnobex.live.ui.room.adapters.ManageUsersAdapter

internal suspend fun manageUsersUpdate(
    manageAdapter: ManageUsersAdapter,
    list: List<User>
) {
    manageAdapter.submitList(list)
}
