package com.galnobex.live.ui.room.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.MicSeat
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.models.User
import com.galnobex.live.data.repository.RoomsRepository
import com.galnobex.live.utils.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

// This file holds one part of RoomViewModel: the mic-seat handling, gifting,
// and the follow and unban actions. Members declared in other parts that this
// code uses:
//   fun getSessionManager(): SessionManager
//   fun startMicCooldownTimer(seconds: Int)
//   fun executeTacticalSwap(newSeatIndex: Int)
//   fun fetchRoomBannedUsers()
//   fun joinMicDirectly(seatIndex: Int)
//   fun requestMicPermission(seatIndex: Int, onResult: (Boolean, String) -> Unit)
//   class MicInviteData
class RoomViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = RoomsRepository()
    private val sessionManager = SessionManager(application)
    private val tag = "RoomViewModel"

    // ─── State Flows ──────────────────────────────────────────────────────────
    private val _currentRoom = MutableStateFlow<RoomModel?>(null)

    private val _micSeats = MutableStateFlow<List<MicSeat>>(emptyList())

    private val _selectedUserProfile = MutableLiveData<User?>(null)

    private val _micInviteEvent = MutableSharedFlow<MicInviteData?>()

    private val _adminActionState = MutableSharedFlow<Resource<Any>>()

    // عداد فترة الانتظار بين طلبات المايك (بالثواني)
    private val _micCooldownSeconds = MutableStateFlow(0)

    /**
     * 🚀 يتحكم في الانضمام إلى المايك والتنقل بين المقاعد وطلب الإذن
     */
    fun handleSeatClick(seatIndex: Int) {
        val user = sessionManager.user
        // Quotes and surrounding spaces are stripped from every ID before comparing, so the room
        // owner, the seat users and this user match even when an ID arrives quoted. With no user,
        // the ID is "".
        val myId = user?.id?.replace("\"", "")?.trim() ?: ""
        // تنظيف الرتبة وتحويلها لأحرف صغيرة
        val myRole = user?.role?.lowercase()?.trim() ?: "user"
        val room = _currentRoom.value ?: return

        val roomOwnerId = room.ownerId.replace("\"", "").trim()
        val isAppOwner = myRole == "owner"
        val isSuperAdmin = myRole == "super_admin"
        val isAppAdmin = myRole == "admin"
        val isRoomOwner = myId == roomOwnerId
        val isRoomAdmin = room.admins?.contains(myId) == true

        // إذا كان المستخدم يمتلك أي صفة إدارية فهو يتنقل بين المقاعد دون طلب إذن
        val hasDirectControl = isAppOwner || isSuperAdmin || isAppAdmin || isRoomOwner || isRoomAdmin
        val currentSeat = _micSeats.value.find { it.user?.id?.replace("\"", "")?.trim() == myId }

        if (hasDirectControl) {
            Log.e("SOVEREIGN_DEBUG", "👑 رتبة سيادية مكتشفة [$myRole] - تنفيذ بروتوكول التنقل الحر")
            if (currentSeat != null) {
                if (currentSeat.index != seatIndex) {
                    executeTacticalSwap(seatIndex)
                } else {
                    Log.d("SOVEREIGN_DEBUG", "ℹ️ أنت تجلس هنا بالفعل.")
                }
            } else {
                joinMicDirectly(seatIndex)
            }
        } else {
            if (currentSeat == null) {
                // While the cooldown is above zero, no new request is sent. The user gets the
                // remaining seconds as an error, and the invite event is still emitted.
                if (_micCooldownSeconds.value > 0) {
                    viewModelScope.launch {
                        _adminActionState.emit(Resource.Error("لديك طلب نشط، انتظر ${_micCooldownSeconds.value} ثانية ⏳"))
                        _micInviteEvent.emit(MicInviteData(
                            myId,
                            user?.name ?: "مستخدم",
                            getSessionManager().userAvatar ?: ""
                        ))
                    }
                    return
                }

                requestMicPermission(seatIndex) { isGranted, message ->
                    if (isGranted) {
                        // The 60-second cooldown starts only after a granted request. A refusal
                        // only reports its message.
                        startMicCooldownTimer(60)
                        viewModelScope.launch {
                            _micInviteEvent.emit(MicInviteData(
                                myId,
                                user?.name ?: "مستخدم",
                                getSessionManager().userAvatar ?: ""
                            ))
                        }
                    } else {
                        viewModelScope.launch {
                            _adminActionState.emit(Resource.Error(message))
                        }
                    }
                }
            } else {
                viewModelScope.launch {
                    _adminActionState.emit(Resource.Error("أنت على المايك فعلاً 🎙️"))
                }
            }
        }
    }

    /**
     * إرسال هدية
     */
    fun sendGift(giftId: Int, targetUserId: String, targetUserName: String, quantity: Int) {
        val room = _currentRoom.value ?: return
        // With no room ID or no sender ID, the gift is dropped silently.
        val roomId = room.get_id() ?: return
        val senderId = sessionManager.userId ?: return

        viewModelScope.launch(Dispatchers.IO) {
            // An unsuccessful response and an exception are both only logged, so the caller is
            // never told that a gift failed.
            try {
                val response = repository.sendGift(senderId, roomId, targetUserId, giftId, quantity)
                if (response.isSuccessful) {
                    Log.d(tag, "🎁 تم إرسال الهدية إلى $targetUserName")
                }
            } catch (e: Exception) {
                Log.e(tag, "خطأ في إرسال الهدية: ${e.message}")
            }
        }
    }

    /**
     * متابعة المضيف
     */
    fun followHost(targetUserId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.followUser(targetUserId)
                if (response.isSuccessful) {
                    _currentRoom.update { it?.copy(isHostFollowed = true) }
                    // This runs on the IO dispatcher, so LiveData is updated with postValue rather
                    // than setValue.
                    _selectedUserProfile.postValue(_selectedUserProfile.value?.copy(isFollowed = true))

                    // The success event is emitted on the main thread after the room and profile
                    // state are updated.
                    withContext(Dispatchers.Main) {
                        _adminActionState.emit(Resource.Success("تمت المتابعة"))
                    }
                }
            } catch (e: Exception) {
                Log.e(tag, "❌ خطأ في طلب المتابعة: ${e.message}")
            }
        }
    }

    /**
     * فك الحظر
     */
    fun unbanUser(targetUserId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The room ID is read inside the coroutine. With no room loaded, the coroutine ends
            // without calling the server.
            val roomId = _currentRoom.value?.get_id() ?: return@launch
            try {
                val response = repository.unbanUser(roomId, targetUserId)
                if (response.isSuccessful) {
                    // The banned list is fetched again only after a successful unban.
                    fetchRoomBannedUsers()
                    withContext(Dispatchers.Main) {
                        _adminActionState.emit(Resource.Success("تم فك الحظر"))
                    }
                }
            } catch (e: Exception) {
                Log.e(tag, "خطأ في فك الحظر: ${e.message}")
            }
        }
    }
}
