package com.galnobex.live.ui.room.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.repository.RoomsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class RoomViewModel @Inject constructor(
    application: Application,
    private val repository: RoomsRepository,

) : AndroidViewModel(application) {

    val tag = "RoomViewModel"

    private val _currentRoom = MutableStateFlow<RoomModel?>(null)


    private val _roomBannedUsers = kotlinx.coroutines.flow.MutableStateFlow<List<Any>>(emptyList())
    val roomBannedUsers: kotlinx.coroutines.flow.StateFlow<List<Any>> =
        _roomBannedUsers


    // ==========================================
    // 🖼️ متغير التحكم في خلفية الروم
    // ==========================================
    private val _previewBackground =
        kotlinx.coroutines.flow.MutableStateFlow<String?>(null)


    private val _adminActionState =
        kotlinx.coroutines.flow.MutableSharedFlow<com.galnobex.live.data.api.Resource<Any>>()


    fun toggleFollowUser(userId: String, onSuccess: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.followUser(userId)
                // Both the HTTP status and the body's own status of 200 must pass, so callers get
                // false for failures as well as for an unfollow.
                if (response.isSuccessful && response.body()?.status == 200) {

                    // 🌟 قراءة الرسالة: لو رجعت كلمة "بنجاح" أو "متابعة" بالعربي يبقى رجعت متابع (true)
                    // لو رجعت أي كلمة تانية كـ "إلغاء" يبقى عمل "إلغاء للمتابعة" (false)
                    val messageText = response.body()?.message ?: ""
                    // Any message containing either of the two phrases counts as followed; any
                    // other text, including a missing message, counts as unfollowed.
                    val isFollowedNow = messageText.contains("بنجاح") ||
                            messageText.contains("متابعة")

                    // The callback runs on the main thread, so callers can update views directly.
                    withContext(Dispatchers.Main) {
                        onSuccess(isFollowedNow)
                    }

                } else {
                    withContext(Dispatchers.Main) {
                        onSuccess(false)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onSuccess(false)
                }
            }
        }
    }


    fun muteUserChatText(targetUserId: String) { // 🔴 بنستقبل الإيدي بتاع اللي هيتسكت
        viewModelScope.launch(Dispatchers.IO) {
            // With no current room, nothing is sent and nothing is emitted.
            val roomId = _currentRoom.value?.get_id() ?: return@launch
            try {
                val response = repository.muteUserChat(roomId, targetUserId)

                if (!response.isSuccessful) {
                    val errorResponse = response.errorBody()?.string()

                    // An empty or non-JSON error body makes the JSONObject constructor throw,
                    // giving the generic message. A JSON body without "message" gives the
                    // permission-denied fallback.
                    val errorMessage = try {
                        val jsonObject = org.json.JSONObject(errorResponse ?: "")
                        jsonObject.optString("message", "صلاحية مرفوضة ⛔")
                    } catch (e: Exception) {
                        "حدث خطأ غير معروف ⛔"
                    }

                    // Only failures are emitted; a successful mute emits nothing. The shared flow
                    // has no replay, so an error emitted with no active collector is lost.
                    _adminActionState.emit(
                        com.galnobex.live.data.api.Resource.Error(errorMessage)
                    )
                }
            } catch (e: Exception) {
                _adminActionState.emit(
                    com.galnobex.live.data.api.Resource.Error("لا يوجد اتصال بالسيرفر 📡")
                )
            }
        }
    }


    fun toggleAdmin(targetUserId: String, action: String) { // 🔴 بنستقبل الإيدي والأكشن
        viewModelScope.launch(Dispatchers.IO) {
            val roomId = _currentRoom.value?.get_id() ?: return@launch
            try {
                // 🟢 بنبعت الإيدي والأكشن للريبوزيتوري
                val response = repository.toggleAdminRole(roomId, targetUserId, action)
                // Failed responses are not logged; only thrown exceptions are.
                if (response.isSuccessful) {
                    Log.d(tag, "تم إرسال أمر تعديل الإشراف بنجاح")
                }
            } catch (e: Exception) {
                Log.e(tag, "فشل تغيير صلاحيات الإشراف: ${e.message}")
            }
        }
    }

    fun updateAdminPrivilege(targetUserId: String, privilegeType: String, isEnabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // مفيش طلب بيتبعت للسيرفر هنا
            val roomId = _currentRoom.value?.get_id() ?: return@launch
        }
    }


    fun fetchRoomBannedUsers() {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val roomId = _currentRoom.value?.get_id() ?: return@launch

            try {
                val response = repository.getRoomBannedUsers(roomId)
                if (response.isSuccessful) {
                    // A missing body or null data clears the list rather than keeping the old one.
                    val bannedListData = response.body()?.data as List<Any>? ?: emptyList()

                    // On a failed response or exception the previous list stays as it was.
                    _roomBannedUsers.value = bannedListData
                }
            } catch (e: Exception) {
                // أي خطأ في الاتصال بيتجاهل
            }
        }
    }


    fun setLocalPreview(url: String) {
        _previewBackground.value = url

    }

    /**
     * Null means no preview is active.
     */
    fun cancelPreview() {
        _previewBackground.value = null
    }

    fun saveRoomBackground(backgroundUrl: String) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val roomId = _currentRoom.value?.get_id() ?: return@launch

            try {
                // 🔌 بنبعت الرابط الجديد للريبوزيتوري عشان يحفظه في الباك إند
                repository.updateRoomBackground(roomId, backgroundUrl)
            } catch (e: Exception) {
                // أي خطأ في الحفظ بيتجاهل
            }
        }

    }
}
