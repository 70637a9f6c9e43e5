/*
 * Builds a chat input sheet prefilled with the mention text and shows it under the tag
 * onMutedChanged looks up.
 */
package com.galnobex.live.ui.room

import com.galnobex.live.ui.room.fragments.ChatInputBottomSheet

internal fun Room_ActiveVoiceActivity.showMentionInput(mentionText: String) {
        val sheet = ChatInputBottomSheet.newInstance(mentionText)
        sheet.show(supportFragmentManager, "ChatInputBottomSheet")
    }
