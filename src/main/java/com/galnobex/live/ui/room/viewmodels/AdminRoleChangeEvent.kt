/*
 * Emits an admin role-change notice; the grant message is chosen only when action is "add".
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.api.Resource

internal suspend fun RoomViewModel.announceAdminRoleChange(action: String) {
            _adminActionState.emit(Resource.Error(if (action == "add") "👑 لقد تم تعيينك كمسؤول!" else "⚠️ تم سحب صلاحيات المسؤول منك"))
}
