package com.galnobex.live.ui.room.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galnobex.live.utils.SocketManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Owns the room's socket subscriptions. Each collector below runs in viewModelScope and stops when
 * the ViewModel is cleared.
 */
class RoomViewModel(application: Application) : AndroidViewModel(application) {

    // ─── Socket.IO ────────────────────────────────────────────────────

    fun observeSocketEvents() {
        // Every call registers these listeners and launches the collectors again, so calling this
        // more than once delivers each event more than once.
        SocketManager.on("mic_invitation") { onMicInvitation(it) }
        SocketManager.on("online_count_updated") { onOnlineCountUpdated(it) }
        SocketManager.on("user_joined_room") { onUserJoinedRoom(it) }
        SocketManager.on("user_left_room") { onUserLeftRoom(it) }
        SocketManager.on("mic_invite_declined") { onMicInviteDeclined(it) }

        viewModelScope.launch(Dispatchers.IO) {
            // Uses collect rather than collectLatest, so a newer gift never cancels the handling
            // of an earlier one.
            SocketManager.giftReceivedFlow.collect { data ->
                handleGiftReceived(data)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels an unfinished rejoin and refetch when another reconnect
            // arrives. The join is broadcast before the online list is fetched.
            SocketManager.socketReconnectedFlow.collectLatest {
                broadcastUserJoin()
                fetchOnlineUsers()
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // trySend never suspends and its result is ignored, so an event the channel cannot
            // accept is dropped.
            SocketManager.roomReactionFlow.collectLatest { data ->
                _eventFlow.trySend(RoomEvent.ReactionReceived(data))
            }
        }

        SocketManager.on("mic_force_off") { onMicForceOff(it) }
        SocketManager.on("mic_request_rejected") { onMicRequestRejected(it) }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.userJoinedMicFlow.collectLatest { data ->
                val uid = AppIdUtils.parseUserId(data.optString("user_id"))
                _eventFlow.trySend(RoomEvent.UserJoinedMic(uid))
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.micForceOffFlow.collectLatest { data ->
                val uid = AppIdUtils.parseUserId(data.optString("user_id"))
                _eventFlow.trySend(RoomEvent.MicForceOffReceived(uid))
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.newMessageFlow.collectLatest { data ->
                _eventFlow.trySend(RoomEvent.NewMessageReceived(data))
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.chatClearedFlow.collectLatest {
                // The list is emptied before ChatCleared is sent, so observers reacting to the
                // event already see no messages.
                _chatMessages.value = emptyList()
                _eventFlow.trySend(RoomEvent.ChatCleared)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.roomChatHistoryFlow.collectLatest { data ->
                handleChatHistory(data)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.roomUserKickedFlow.collectLatest { data ->
                handleUserKicked(data)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.roomConfigUpdatedFlow.collectLatest { data ->
                val config = data.takeIf { it.length() > 0 }?.toString()
                _eventFlow.trySend(RoomEvent.RoomConfigUpdated(config))
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.userConnectionLostFlow.collectLatest { data ->
                val uid = (data.opt("userId") ?: data.opt("user_id")).asLongId()
                _eventFlow.trySend(RoomEvent.UserConnectionLost(uid))
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.userConnectionRestoredFlow.collectLatest { data ->
                val uid = (data.opt("userId") ?: data.opt("user_id")).asLongId()
                _eventFlow.trySend(RoomEvent.UserConnectionRestored(uid))
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.adminToggledFlow.collectLatest { data ->
                val uid = (data.opt("userId") ?: data.opt("user_id")).asLongId()
                // Only an isAdmin value of 1 counts as admin. A missing value reads as 0, so
                // false.
                _eventFlow.trySend(
                    RoomEvent.AdminToggled(
                        uid,
                        data.optInt("isAdmin", 0) == 1
                    )
                )
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.micRequestReceivedFlow.collectLatest { data ->
                val uid = AppIdUtils.parseUserId(data.optString("user_id"))
                _eventFlow.trySend(RoomEvent.MicRequestReceived(uid))
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.emojiReceivedFlow.collectLatest { data ->
                _eventFlow.trySend(RoomEvent.EmojiReceived(data))
            }
        }

        SocketManager.on("user_chat_mute_toggled") { onUserChatMuteToggled(it) }
        SocketManager.on("user_left_room") { onUserLeftRoomChat(it) }
        SocketManager.on("user_left_mic") { onUserLeftMic(it) }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.globalNotificationFlow.collect { data ->
                _eventFlow.trySend(RoomEvent.GlobalNotificationReceived(data))
            }
        }

        SocketManager.on("UPDATE_DAILY_GEMS") { onDailyGemsUpdated(it) }
    }

}
