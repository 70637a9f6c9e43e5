// Stand-in for the Stream Video SDK's call (io.getstream:stream-video-android-core is not served):
// it joins and leaves nothing and carries no audio; it only keeps the microphone's on/off state
// that the room screen sets, so the app runs without the voice engine.
package io.getstream.video.android.core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class Call(val type: String, val id: String, val token: String) {

    val microphone = MicrophoneManager()

    var isJoined: Boolean = false
        private set

    fun join() {
        isJoined = true
    }

    fun leave() {
        isJoined = false
        microphone.setEnabled(false)
    }

    class MicrophoneManager {
        private val _isEnabled = MutableStateFlow(false)
        val isEnabled: StateFlow<Boolean> = _isEnabled

        fun setEnabled(enabled: Boolean, fromUser: Boolean = true) {
            _isEnabled.value = enabled
        }
    }
}
