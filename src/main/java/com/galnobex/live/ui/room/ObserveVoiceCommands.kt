/*
 * Carries out voice commands from the view model on the stream call's microphone, or leaves the
 * room. ENABLE_MIC reuses the live call when its id matches the room's current call id; otherwise
 * it starts the stream engine with the payload as the token. The mute commands switch the
 * microphone, and DISABLE_MIC also records the muted state in the view model.
 */
package com.galnobex.live.ui.room

import android.content.Intent
import android.util.Log

import com.galnobex.live.ui.main.MainActivity

import kotlinx.coroutines.flow.collectLatest

internal suspend fun Room_ActiveVoiceActivity.observeVoiceCommands() {
    // Actions that no branch lists are ignored.
    viewModel.voiceCommandEvent.collectLatest { cmd ->
        when (cmd.action) {
            "ENABLE_MIC" -> {
                val token = cmd.payload
                val currentCallId = viewModel.currentRoom.value?.streamCallId.orEmpty()

                if (streamCall != null && currentStreamCallId == currentCallId) {
                    streamCall?.microphone?.setEnabled(true)
                    showToast("المايك مفتوح الآن ✅")
                } else {
                    initializeStreamEngine(token = token, callId = currentCallId)
                }
            }

            "LEAVE_CHANNEL" -> {
                destroyStreamEngine()
                finish()
            }

            "DISABLE_MIC", "DOWNGRADE_TO_SUBSCRIBER" -> {
                streamCall?.microphone?.setEnabled(false)
                viewModel.setMyCurrentMuteState(isMuted = true)
                Log.d("Stream_Sovereign", "🔇 [Stream] تم كتم المايك أو التحويل لمستمع")
            }

            "FORCE_MUTE_HARDWARE", "TOGGLE_MUTE" -> {
                // toBoolean is true only for the text true in any case, so any other payload
                // enables the mic, and the admin toast appears only on a forced mute.
                val hardwareMute = cmd.payload.toBoolean()
                streamCall?.microphone?.setEnabled(!hardwareMute)
                if (cmd.action == "FORCE_MUTE_HARDWARE" && hardwareMute) {
                    showToast("تم كتم المايكروفون بواسطة الإدارة")
                }
            }

            "REDIRECT_TO_CREATE" -> {
                showToast("جاري تجهيز استوديو البث الخاص بك... 🛠️")
                // CLEAR_TOP together with SINGLE_TOP hands the create-room extra to an existing
                // MainActivity instead of stacking a new one.
                val intent = Intent(this@observeVoiceCommands, MainActivity::class.java).apply {
                    putExtra("OPEN_CREATE_ROOM", true)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                startActivity(intent)
                finish()
            }

            "RENEW_TOKEN" -> {
                Log.d("Stream_Sovereign", "✅ تم استلام توكن Stream جديد للاحتفاظ بالاتصال")
            }
        }
    }
}
