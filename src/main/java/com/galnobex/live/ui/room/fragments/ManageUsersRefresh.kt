/*
 * Replaces the manage-users adapter's contents with the given users.
 */
package com.galnobex.live.ui.room.fragments

import com.galnobex.live.data.models.User
import com.galnobex.live.ui.room.adapters.ManageUsersAdapter

internal suspend fun manageUsersRefresh(
    manageAdapter: ManageUsersAdapter,
    list: List<User>
) {
    manageAdapter.submitList(list)
}
