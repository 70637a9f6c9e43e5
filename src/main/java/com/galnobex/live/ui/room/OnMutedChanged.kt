/*
 * When the user becomes muted, dismisses the chat input sheet registered under the tag
 * showMentionInput uses, and shows a toast; unmuting does nothing.
 */
package com.galnobex.live.ui.room

import com.galnobex.live.ui.room.fragments.ChatInputBottomSheet

internal fun Room_ActiveVoiceActivity.onMutedChanged(isMuted: Boolean) {
        if (isMuted) {
            val chatSheet = supportFragmentManager.findFragmentByTag("ChatInputBottomSheet")
            if (chatSheet is ChatInputBottomSheet) {
                chatSheet.dismiss()
                showToast("تم كتمك من قبل الإدارة ")
            }
        }
    }
