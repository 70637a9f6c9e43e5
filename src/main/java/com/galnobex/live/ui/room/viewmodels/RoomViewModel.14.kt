package com.galnobex.live.ui.room.viewmodels

import android.app.Application
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.MicSeat
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.repository.RoomsRepository
import com.galnobex.live.utils.SocketManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class RoomViewModel(application: Application) : AndroidViewModel(application) {

    data class MicInviteData(val userId: String, val name: String, val avatar: String)
    data class SpotlightVoteState(
        val likesCount: Int = 0,
        val dislikesCount: Int = 0,
        val myVote: String? = null
    )

    data class VoiceCommand(val action: String, val payload: String = "")


    private val _currentRoom = MutableStateFlow<RoomModel?>(null)
    private val _micSeats = MutableStateFlow<List<MicSeat>>(emptyList())
    private val _adminActionState = MutableSharedFlow<Resource<String>>()

    private val repository = RoomsRepository()

    fun uploadThemeSpotlightImage(context: Context, imageUri: Uri) {
        /**
         * Checked before launching so the toast runs on the caller's thread; without a socket
         * connection nothing is compressed or uploaded.
         */
        if (!SocketManager.isConnected()) {
            android.widget.Toast.makeText(context, "لا يوجد اتصال بالإنترنت 📡", android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            var compressedFile: java.io.File? = null
            try {
                // Returning here still runs the finally block, with compressedFile still null.
                val roomId = _currentRoom.value?._id ?: return@launch
                compressedFile = com.galnobex.live.utils.ImageUtils.compressImage(context, imageUri, 1920)
                
                // A null or missing file ends the upload; any file that does exist is deleted in
                // finally.
                if (compressedFile == null || !compressedFile.exists()) return@launch

                val requestFile = compressedFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
                val imagePart = okhttp3.MultipartBody.Part.createFormData("theme_spotlight", compressedFile.name, requestFile)
                val roomIdBody = roomId.toRequestBody("text/plain".toMediaTypeOrNull())

                val response = repository.uploadThemeSpotlight(roomIdBody, imagePart)
                if (response.isSuccessful) {
                    // The coroutine runs on IO, so the toast is moved to Main.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, "تم رفع الصورة ✅", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
            } finally {
                // Remove the temporary compressed copy
                compressedFile?.let { if (it.exists()) it.delete() }
            }
        }
    }

    fun rejectMicRequest(targetUserId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val roomId = _currentRoom.value?._id ?: return@launch
            try {
                val json = JSONObject()
                json.put("roomId", roomId)
                json.put("targetUserId", targetUserId)
                SocketManager.emit("reject_mic_request", json)
                // Runs only if emit did not throw, so a failed emit keeps the request in the local
                // list.
                removeMicRequest(targetUserId)
            } catch (e: Exception) { }
        }
    }

    fun acceptMicInvite() {
        // The first unlocked seat with no user in list order is taken.
        val emptySeat = _micSeats.value.find { it.user == null && !it.isLocked }
        if (emptySeat != null) {
            joinMicDirectly(emptySeat.index)
        } else {
            // The flow has no replay, so if no collector is active the message is dropped.
            viewModelScope.launch { _adminActionState.emit(Resource.Error("عذراً، جميع المقاعد ممتلئة الآن 🚫")) }
        }
    }

    fun declineMicInvite(hostId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // This uses finalId, while the other room calls use _id.
            val roomId = _currentRoom.value?.finalId ?: return@launch
            try {
                val json = JSONObject()
                json.put("roomId", roomId)
                // Removes every double quote and the outer whitespace, so "\"u1\" " becomes u1.
                val cleanHostId = hostId.replace("\"", "").trim()
                json.put("hostId", cleanHostId)
                json.put("guestName", getSessionManager().userName ?: "مستخدم")
                SocketManager.emit("decline_mic_invite", json)
            } catch (e: Exception) { }
        }
    }
}
