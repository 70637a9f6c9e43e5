package com.galnobex.live.ui.room.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galnobex.live.data.models.ChatMessage
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.repository.RoomsRepository
import com.galnobex.live.utils.SocketManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.Response

class RoomViewModel(application: Application) : AndroidViewModel(application) {
    private val tag = "RoomViewModel"
    
    private val repository = RoomsRepository()
    private val _currentRoom = MutableStateFlow<RoomModel?>(null)
    
    private var isProcessingQueue = false
    
    /**
     * قائمة الرسائل المعلقة
     */
    private val pendingMessagesQueue = mutableListOf<ChatMessage>()
    /**
     * إرسال الرسائل المعلقة واحدة تلو الأخرى وحذف كل رسالة بعد تأكيد إرسالها
     */
    fun processPersistentQueue() {
        // Returns early while a drain is already running or when nothing is pending.
        if (isProcessingQueue || pendingMessagesQueue.isEmpty()) return
        
        viewModelScope.launch(Dispatchers.IO) {
            isProcessingQueue = true
            // The flag is cleared before each early return; otherwise every later call would stop
            // at the guard above.
            val room = _currentRoom.value ?: run { isProcessingQueue = false; return@launch }
            val rId = room._id ?: run { isProcessingQueue = false; return@launch }
            val uId = sessionManager.getUserId() ?: ""
            
            val iterator = pendingMessagesQueue.iterator()
            // When the socket drops, the loop ends and the unsent messages stay queued for the
            // next call.
            while (iterator.hasNext() && SocketManager.isConnected()) {
                val msg = iterator.next()
                
                // استخدام CompletableDeferred لضمان التأكيد قبل الحذف
                val ack = CompletableDeferred<Boolean>()
                // The send callback completes the deferred so the loop can wait for this message's
                // result before touching the queue.
                SocketManager.sendMessage(rId, uId, msg.text, msg.type) { success ->
                    ack.complete(success)
                }
                
                // No answer within 5000 ms counts as a failure, and the message stays queued.
                val success = withTimeoutOrNull(5000) { ack.await() } ?: false
                if (success) {
                    // Removal goes through the iterator and happens only after a confirmed send.
                    iterator.remove()
                    // This adds a 150 ms pause after each sent message, so ten messages take at
                    // least 1.5 s.
                    delay(150) // Throttle
                } else {
                    // Stopping here keeps later messages from being sent ahead of the one that
                    // failed.
                    break // توقف عند أول فشل
                }
            }
            // Clears the flag so a later call can start a new drain.
            isProcessingQueue = false
        }
    }

    /** الموافقة على طلب مايك */
    fun approveMicRequest(targetUserId: String, seatIndex: Int, onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // With no room or room id, this returns without ever calling onResult.
            val room = _currentRoom.value ?: return@launch
            val rId = room._id ?: return@launch
            try {
                val response = repository.approveMicRequest(rId, targetUserId, seatIndex)
                // onResult runs on the main thread, both on success and on an exception.
                withContext(Dispatchers.Main) {
                    handleApproveMicResponse(response, targetUserId, onResult)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onResult(false, "فشل الموافقة على طلب المايك")
                }
            }
        }
    }

    private fun handleApproveMicResponse(
        response: Response<JsonObject>, 
        targetUserId: String, 
        onResult: (Boolean, String) -> Unit
    ) {
        if (response.isSuccessful) {
            onResult(true, "تم الموافقة على طلب المايك")
        } else {
            val body = response.body()
            // Uses the fixed text when the body or its "message" field is missing.
            onResult(false, body?.get("message")?.jsonPrimitive?.content ?: "فشل الموافقة")
        }
    }

    /** إسكات المستخدم */
    fun forceMuteUser(targetUserId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val room = _currentRoom.value ?: return@launch
            val rId = room._id ?: return@launch
            try {
                repository.forceMuteUser(rId, targetUserId)
            } catch (e: Exception) { /* Silent fail */ }
        }
    }

    /** دعوة المستخدم للمايك */
    fun inviteToMic(targetUserId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val room = _currentRoom.value ?: return@launch
            val rId = room._id ?: return@launch
            try {
                val response = repository.inviteToMic(rId, targetUserId)
                if (response.isSuccessful) {
                    Log.d(tag, "تم إرسال دعوة المايك للمستخدم")
                }
            } catch (e: Exception) {
                Log.e(tag, "فشل إرسال دعوة المايك: ${e.message}")
            }
        }
    }

    /** إخراج المستخدم من المايك */
    fun forceMicOff(targetUserId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val room = _currentRoom.value ?: return@launch
            val rId = room._id ?: return@launch
            try {
                repository.forceMicOff(rId, targetUserId)
            } catch (e: Exception) { /* Silent fail */ }
        }
    }

    /** طرد المستخدم من الغرفة */
    fun kickUser(targetUserId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val room = _currentRoom.value ?: return@launch
            val rId = room._id ?: return@launch
            try {
                repository.kickUser(rId, targetUserId)
            } catch (e: Exception) { /* Silent fail */ }
        }
    }

    /** حظر المستخدم من الغرفة */
    fun banUser(targetUserId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val room = _currentRoom.value ?: return@launch
            val rId = room._id ?: return@launch
            try {
                repository.banUser(rId, targetUserId)
            } catch (e: Exception) { /* Silent fail */ }
        }
    }

}
