/*
 * Provides a singleton inflate function for the room settings dialog binding, usable wherever an
 * (inflater, parent, attach) factory is accepted.
 */
package com.galnobex.live.ui.room.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnobex.live.databinding.DialogSovereignRoomSettingsBinding

internal object RoomSettingsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogSovereignRoomSettingsBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ) = DialogSovereignRoomSettingsBinding.inflate(inflater, parent, attach)
}
