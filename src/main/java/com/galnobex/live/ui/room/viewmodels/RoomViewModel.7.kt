package com.galnobex.live.ui.room.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galnobex.live.data.models.ChatMessageModel
import com.galnobex.live.data.models.MicSeat
import com.galnobex.live.data.models.RoomAudienceModel
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.repository.RoomsRepository
import com.galnobex.live.utils.SessionManager
import com.galnobex.live.utils.SocketManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class RoomViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = RoomsRepository()
    val sessionManager = SessionManager(application)
    private val tag = "RoomViewModel"

    // Core States
    private val _currentRoom = MutableStateFlow<RoomModel?>(null)
    private val _micSeats = MutableStateFlow<List<MicSeat>>(emptyList())
    private val _allChatMessages = MutableStateFlow<List<ChatMessageModel>>(emptyList())
    private val _onlineCount = MutableStateFlow<Int>(0)
    private val _audienceList = MutableStateFlow<List<RoomAudienceModel>>(emptyList())

    private val fullChatHistory = mutableListOf<ChatMessageModel>()
    private var isJoiningMic = false
    private var micRecoveryJob: Job? = null
    private var myCurrentMuteState: Boolean = false
    private var targetRoomId: String? = null

    fun fetchRoomDetails(roomId: String) {
        // State is wiped only when switching to a different room. Re-fetching the same room keeps
        // its seats, chat and audience until new data arrives.
        if (this.targetRoomId != roomId) {
            _currentRoom.value = null
            _micSeats.value = emptyList()
            _allChatMessages.value = emptyList()
            fullChatHistory.clear()
            _onlineCount.value = 0
            _audienceList.value = emptyList()
        }
        this.targetRoomId = roomId

        // The counter is cleared and the socket reconnected on every call, even for the same room.
        SocketManager.clearInternalCounter()
        // A missing user id or token is passed on as an empty string.
        SocketManager.connect(sessionManager.getUserId() ?: "", sessionManager.getToken() ?: "")

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getRoomDetails(roomId)
                if (response.isSuccessful) {
                    val room = response.body()?.data
                    if (room != null) {
                        withContext(Dispatchers.Main) { applyRoomDetails(room) }
                    } else {
                        withContext(Dispatchers.Main) { onRoomDataMissing() }
                    }
                } else {
                    withContext(Dispatchers.Main) { onRoomRequestFailed() }
                }
            } catch (e: Exception) {
                // Errors are only logged, so after a room switch the flows stay at their reset
                // values.
                Log.e(tag, "❌ API Sync Error: ${e.message}")
            }
        }
    }

    fun joinMicDirectly(seatIndex: Int) {
        // This blocks a second join while one is in flight. It is reset here only on failure or
        // exception.
        if (isJoiningMic) return
        micRecoveryJob?.cancel()
        isJoiningMic = true
        // A fresh join always starts unmuted.
        myCurrentMuteState = false

        viewModelScope.launch(Dispatchers.IO) {
            val roomId = _currentRoom.value?.get_id() ?: return@launch

            try {
                val response = repository.joinMic(roomId, seatIndex)
                if (response.isSuccessful && response.body()?.data != null) {
                    withContext(Dispatchers.Main) { onMicJoined() }
                } else {
                    isJoiningMic = false
                }
            } catch (e: Exception) {
                isJoiningMic = false
                Log.e(tag, "🚨 Join Mic Error: ${e.message}")
            }
        }
    }

    fun requestMicPermission(seatIndex: Int, onResult: (success: Boolean, message: String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // With no room loaded, onResult is never called.
                val roomId = _currentRoom.value?.get_id() ?: return@launch
                val response = repository.requestMicPermission(roomId, seatIndex)
                withContext(Dispatchers.Main) { onResult(response.isSuccessful, response.message()) }
            } catch (e: Exception) {
                // Any exception is reported as a failure with an empty message.
                withContext(Dispatchers.Main) { onResult(false, "") }
            }
        }
    }

    fun leaveMic() {
        viewModelScope.launch(Dispatchers.IO) {
            val roomId = _currentRoom.value?.get_id() ?: return@launch
            // The stored id is read before the request, with quotes and whitespace stripped. It
            // falls back to an empty string.
            val myUserId = sessionManager.getUserId()?.replace("\"", "")?.trim() ?: ""
            try {
                val response = repository.leaveMic(roomId)

                if (response.isSuccessful) {
                    withContext(Dispatchers.Main) { onMicLeft(myUserId) }
                }
            } catch (e: Exception) {
                Log.e(tag, "🚨 فشل في مغادرة المايك: ${e.message}")
            }
        }
    }

    fun toggleLocalMic() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val roomId = _currentRoom.value?.get_id() ?: return@launch
                // This sends the value from getMyCurrentMuteState; errors are swallowed without
                // changing local state.
                repository.toggleSelfMute(roomId, getMyCurrentMuteState())
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }
}
