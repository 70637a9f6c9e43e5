package com.galnobex.live.ui.room.viewmodels

import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galnobex.live.data.models.BackgroundModel
import com.galnobex.live.data.models.ChatMessage
import com.galnobex.live.data.models.EmojiModel
import com.galnobex.live.data.models.GiftCategory
import com.galnobex.live.data.models.GiftModel
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.repository.RoomsRepository
import com.galnobex.live.utils.GiftQueueManager
import com.galnobex.live.utils.SessionManager
import com.galnobex.live.utils.SocketManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class RoomViewModel(application: Application) : AndroidViewModel(application) {

    private val tag = "RoomViewModel"
    private val sessionManager = SessionManager(application)

    private val pendingMessagesQueue = mutableListOf<ChatMessage>()

    private val gracePeriodJobs = mutableMapOf<String, Job>()
    private var currentDisplayLimit = 50
    private val fullChatHistory = mutableListOf<ChatMessage>()
    private val repository = RoomsRepository(application)

    private val _emojisList = MutableStateFlow<List<EmojiModel>>(emptyList())
    private val _giftCategories = MutableStateFlow<List<GiftCategory>>(emptyList())
    private val _availableGifts = MutableStateFlow<List<GiftModel>>(emptyList())
    private var micRecoveryJob: Job? = null
    private val _roomBackgrounds = MutableStateFlow<List<BackgroundModel>>(emptyList())
    val roomBackgrounds: StateFlow<List<BackgroundModel>> = _roomBackgrounds.asStateFlow()
    private val _currentRoom = MutableStateFlow<RoomModel?>(null)
    private val _allChatMessages = MutableStateFlow<List<ChatMessage>>(emptyList())

    fun syncRoomState(roomId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getRoomDetails(roomId)
                if (response.isSuccessful && response.body()?.data != null) {
                    val freshRoomData = response.body()?.data

                    // Room state is applied on the main thread. A failed or empty response leaves
                    // the current state untouched.
                    withContext(Dispatchers.Main) {
                        freshRoomData?.let { syncRoomStateOnMain(it) }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }
    /**
     * Socket listeners are removed so their handlers stop reaching this ViewModel after it is
     * cleared. super.onCleared runs last, after all jobs are cancelled.
     */
    public override fun onCleared() {
        stopRoomHeartbeat()
        gracePeriodJobs.values.forEach { it.cancel() }
        gracePeriodJobs.clear()
        micRecoveryJob?.cancel()
        micRecoveryJob = null
        _emojisList.value.size
        _emojisList.value = emptyList()
        _availableGifts.value.size
        _availableGifts.value = emptyList()
        _giftCategories.value = emptyList()
        GiftQueueManager.clearAll()
        SocketManager.off("mic_invitation")
        SocketManager.off("mic_invite_declined")
        SocketManager.off("mic_force_off")
        SocketManager.off("mic_request_rejected")
        SocketManager.off("user_chat_mute_toggled")
        SocketManager.off("user_left_room")
        SocketManager.off("user_left_mic")
        super.onCleared()
    }
    fun sendChatMessage(content: String, messageType: String) {
        val room = _currentRoom.value

        // Without a loaded room id nothing is shown or queued, and the call does nothing.
        if (room?._id != null) {

            // 1. استخراج بيانات المستخدم
            val userId = sessionManager.getUserId() ?: ""
            val userName = sessionManager.getUserName() ?: "مستخدم"
            val userAvatar = sessionManager.getUserAvatar() ?: ""

            // 2. صناعة الرسالة وإضافتها للعرض
            val tempId = "temp_${System.currentTimeMillis()}"
            val myChatMsg = ChatMessage(
                _id = tempId,
                userId = userId,
                solanId = sessionManager.getUser()?.solanId,
                userName = userName,
                userAvatar = userAvatar,
                text = content,
                isMe = true,
                messageType = messageType
            )




            fullChatHistory.add(myChatMsg)
            // History keeps at most 100 messages, dropping the oldest first. The view shows only
            // the last currentDisplayLimit of them, so with the default 50 the 101st message
            // evicts the first and the newest 50 are shown.
            if (fullChatHistory.size > 100) fullChatHistory.removeAt(0)
            _allChatMessages.value = fullChatHistory.takeLast(currentDisplayLimit)

            // 3. الإرسال الموحد 🔥 (سيتم تخزينه في الصف إذا لم يتصل، وإرساله فوراً إذا كان متصلاً)
            pendingMessagesQueue.add(myChatMsg)
            if (SocketManager.isConnected()) {
                processPersistentQueue()
            }
        }
    }
    fun uploadAndSendChatImage(context: Context, imageUri: Uri) {

        // Checks the socket connection, not general network access. The toast is shown before any
        // coroutine starts, so it runs on the caller's thread.
        if (!SocketManager.isConnected()) {
            android.widget.Toast.makeText(context, "لا يوجد اتصال بالإنترنت لإرسال الصورة 📡", android.widget.Toast.LENGTH_SHORT).show()
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            sendChatImage(context, imageUri)
        }
    }
    fun clearRoomChat() {
        // No request is made while no room is loaded.
        val roomId = _currentRoom.value?._id ?: return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.clearRoomChat(roomId)
                if (response.isSuccessful) {
                    withContext(Dispatchers.Main){
                        clearChatOnMain()
                    }
                }
            } catch (e: Exception) {

            }
        }
    }
    fun fetchRoomBackgrounds() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getRoomBackgrounds()
                // A null body keeps the previous backgrounds, while a body with null data clears
                // them.
                if (response.isSuccessful && response.body() != null) {
                    _roomBackgrounds.value = response.body()?.data ?: emptyList()
                }
            } catch (e: Exception) {

            }
        }
    }
    fun updateRoomAvatar(context: Context, imageUri: Uri) {

        if (!SocketManager.isConnected()) {
            android.widget.Toast.makeText(context, "لا يوجد اتصال بالإنترنت 📡", android.widget.Toast.LENGTH_SHORT).show()
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            var compressedFile: File? = null
            try {

                val roomId = _currentRoom.value?._id ?: return@launch

                compressedFile = com.galnobex.live.utils.ImageUtils.compressImage(context, imageUri,1920)

                // Compression may yield null or a file that no longer exists. Either way the
                // upload is skipped without a message.
                if (compressedFile == null || !compressedFile.exists()) {
                    return@launch
                }

                val requestFile = compressedFile.asRequestBody("image/jpeg".toMediaTypeOrNull())



                val filePart = MultipartBody.Part.createFormData("image", compressedFile.name, requestFile)
                val roomIdPart = roomId.toRequestBody("text/plain".toMediaTypeOrNull())
                val response = repository.uploadRoomAvatar(roomIdPart, filePart)

                if (response.isSuccessful) {
                    withContext(Dispatchers.Main){
                        updateRoomAvatarOnMain(context)
                    }
                }
            } catch (e: Exception) {
                Log.e(tag, "🚨 [Room Avatar] Critical Error: ${e.message}")
            } finally {
                // Runs after success, failure or an early return inside the try, so the compressed
                // copy never outlives this upload. If the early return at the room-id check
                // happens, the file is still null and nothing is deleted.
                compressedFile?.let {
                    if (it.exists()) it.delete()
                }
            }
        }
    }
}
