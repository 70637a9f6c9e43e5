/*
 * Shows the current mic style name in the settings list; a null name clears the text.
 */
package com.galnobex.live.ui.room.fragments

import com.galnobex.live.databinding.DialogSovereignRoomSettingsBinding

internal suspend fun themeNameUpdate(
    binding: DialogSovereignRoomSettingsBinding,
    themeName: String?
) {
    binding.viewSettingsList.tvCurrentMicStyle.text = themeName
}
