package com.galnobex.live.ui.room.viewmodels

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galnobex.live.data.models.ChatMessage
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.repository.RoomsRepository
import com.galnobex.live.utils.SessionManager
import com.galnobex.live.utils.SocketManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import javax.inject.Inject

@HiltViewModel
class RoomViewModel @Inject constructor(
    application: Application,
    private val repository: RoomsRepository,
    private val sessionManager: SessionManager,
) : AndroidViewModel(application) {

    // تعريف لتخزين الـ Job الذي يدير الإرسال الدوري
    private var heartbeatJob: Job? = null

    private val _currentRoom = MutableStateFlow<RoomModel?>(null)

    private val _allChatMessages = MutableStateFlow<List<ChatMessage>>(emptyList())

    private val gracePeriodJobs = mutableMapOf<String, Job>()
    private val fullChatHistory = mutableListOf<ChatMessage>()
    /**
     * Starts at 10, so a full history of 100 messages still shows only the last 10.
     */
    private var currentDisplayLimit = 10

    fun uploadRoomBackground(context: Context, imageUri: Uri) {
        // 🔥 سطر الحماية الأول (حماية سريعة لتجنب فتح الـ Thread لو مفيش نت)
        if (!com.galnobex.live.utils.SocketManager.isConnected()) {
            android.widget.Toast.makeText(context, "لا يوجد اتصال بالإنترنت 📡", android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        // ✅ تشغيل الرفع في الخلفية (Background Thread) هنا فقط!
        viewModelScope.launch(Dispatchers.IO) {
            // Without a current room the upload is skipped quietly.
            val roomId = _currentRoom.value?.get_id() ?: return@launch

            var finalFile: File? = null // متغير لحفظ الصورة المصغرة الجاهزة

            try {
                // 1. تصغير الصورة
                finalFile = com.galnobex.live.utils.ImageUtils.compressImage(context, imageUri, 1920)

                // 2. التأكد من نجاح التصغير والرفع
                if (finalFile != null && finalFile.exists()) {
                    val requestFile = finalFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
                    val body = MultipartBody.Part.createFormData("image", finalFile.name, requestFile)
                    val roomIdBody = roomId.toRequestBody("text/plain".toMediaTypeOrNull())

                    val response = repository.uploadRoomBackgroundFile(roomIdBody, body)

                    // A non-successful response shows nothing, and exceptions are swallowed, so
                    // failures stay silent.
                    if (response.isSuccessful) {
                        withContext(Dispatchers.Main) {
                            android.widget.Toast.makeText(context, "تم تحديث خلفية الغرفة ✅", android.widget.Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } catch (e: Exception) {
                // فشل
            } finally {
                // 🧹 مسح الصورة المصغرة بعد الانتهاء
                if (finalFile != null && finalFile.exists()) {
                    // The compressed copy is deleted in finally, so it goes on success, on a
                    // failed response and on an exception alike.
                    finalFile.delete()
                }
            }
        }
    }

    fun updateRoomSettings(newName: String, newNotice: String, isLocked: Boolean, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val roomId = _currentRoom.value?.get_id() ?: return@launch

            // 1. نجهز "طرد" الإعدادات الجديدة للسيرفر
            val updateMap = HashMap<String, Any>()
            updateMap["roomId"] = roomId
            updateMap["title"] = newName
            updateMap["notice"] = newNotice
            updateMap["isLocked"] = isLocked
            updateMap["type"] = "room_info"
            // A password is sent only for a locked room with a non-empty password; otherwise the
            // field is left out of the request.
            if (isLocked && password.isNotEmpty()) {
                updateMap["password"] = password
            }

            try {
                // 2. نطرد الأوردر للسيرفر
                val response = repository.updateRoomConfig(updateMap)
                // Local room state changes only after the server accepts; the password is never
                // written into the local model.
                if (response.isSuccessful) {

                    // 3. الحركة الشيك 🤌: هنغير شكل الواجهة "قدام" المستخدم ونعلن التحديث!
                    _currentRoom.update { currentRoomData ->
                        currentRoomData?.copy(
                            title = newName,
                            notice = newNotice,
                            isLocked = isLocked
                        )
                    }
                }
            } catch (e: Exception) {
                android.util.Log.e("RoomViewModel", "❌ خطأ في تحديث الإعدادات: ${e.message}")
            }
        }
    }

    // دالة لفك الغرفة 🔓
    fun unlockRoom() {
        viewModelScope.launch(Dispatchers.IO) {
            val roomId = _currentRoom.value?.get_id() ?: return@launch

            val updateMap = HashMap<String, Any>()
            updateMap["roomId"] = roomId
            // Unlike updateRoomSettings, only the room id and the unlocked flag are sent.
            updateMap["isLocked"] = false

            try {
                val response = repository.updateRoomConfig(updateMap)
                if (response.isSuccessful) {
                    // ✅ تحديث فوري في الواجهة
                    _currentRoom.update { it?.copy(isLocked = false) }
                }
            } catch (e: Exception) {
                // الخطأ يتم تجاهله
            }
        }
    }

    /**
     * Leaving runs in a fixed order: mute off, grace jobs cancelled, heartbeat stopped, mic left
     * over the API (its errors ignored so the socket leave still runs), socket leave, a 300 ms
     * pause, cache cleared, and only then onRoomLeft on the main thread.
     */
    fun leaveRoom() {
        viewModelScope.launch(Dispatchers.IO) {
            // 🔥 نستخدم getFinalId عشان نضمن إننا بنبعت الـ ID الصحيح للسيرفر
            val finalId = _currentRoom.value?.getFinalId() ?: return@launch

            // 1. تنظيف الذاكرة
            setMyCurrentMuteState(false)
            // Each pending grace-period job is cancelled before the map is emptied, so none keeps
            // running after the room is left.
            gracePeriodJobs.forEach { (_, job) -> job.cancel() }
            gracePeriodJobs.clear()

            // 🛑 نوقف الـ Heartbeat من RoomViewModel هو كمان!
            stopRoomHeartbeat()

            // 🚀 3. تنفيذ الأوامر بالترتيب الاحترافي
            // أ. إبلاغ السيرفر عبر الـ API (إزالة من المايك)
            try { repository.leaveMic(finalId) } catch (e: Exception) {}

            // ب. إبلاغ السيرفر عبر الـ Socket
            SocketManager.leaveRoom(finalId)

            // ت. تأخير بسيط
            kotlinx.coroutines.delay(300)

            // ث. مسح الكاش
            repository.clearCache()

            withContext(Dispatchers.Main) {
                onRoomLeft()
            }
        }
    }

    fun showRoomNoticeInChat(noticeText: String) {
        val noticeId = "notice_${System.currentTimeMillis()}"
        val noticeMessage = ChatMessage(
            id = noticeId,
            userId = "ROOM_NOTICE",
            solanId = null,
            userName = "** نبذة الغرفة **",
            userAvatar = null,
            content = noticeText,
            timestamp = 0L,

            isVip = false,
            isAi = false,
            type = "text"
        )

        fullChatHistory.add(noticeMessage)
        // History holds at most 100 messages, dropping the oldest first; the screen then shows
        // only the newest currentDisplayLimit of them, e.g. 10 of 100.
        if (fullChatHistory.size > 100) fullChatHistory.removeAt(0)
        // نطلع آخر الرسائل "حسب الرقم" ليعرضها بداية من النبذة ✨
        _allChatMessages.value = fullChatHistory.takeLast(currentDisplayLimit)
    }

    fun startRoomHeartbeat(roomId: String) {
        // Any running heartbeat is cancelled first, so only one heartbeat runs even when this is
        // called again with another room id.
        heartbeatJob?.cancel()

        // 🔥 بنشغله ونخزنه في الجوب
        heartbeatJob = viewModelScope.launch(Dispatchers.IO) {
            runRoomHeartbeat(roomId)
        }
    }

    fun stopRoomHeartbeat() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }


    /**
     * 🚩 إرسال البلاغ الكامل عبر API الصور
     */
    fun submitUserReport(targetUserId: String, targetSolanId: String, reason: String, imageFile: File?) {
        // Returns with no report if there is no room, room id or logged-in user id.
        val room = _currentRoom.value ?: return
        val roomId = room.get_id() ?: return
        val reporterId = sessionManager.getUserId() ?: return
        // Falls back to the user id when the session has no solanId.
        val reporterSolanId = sessionManager.getUser()?.solanId ?: reporterId

        viewModelScope.launch(Dispatchers.IO) {
            sendUserReport(
                reporterId = reporterId,
                reporterSolanId = reporterSolanId,
                targetUserId = targetUserId,
                targetSolanId = targetSolanId,
                roomId = roomId,
                reason = reason,
                imageFile = imageFile
            )
        }
    }

}
