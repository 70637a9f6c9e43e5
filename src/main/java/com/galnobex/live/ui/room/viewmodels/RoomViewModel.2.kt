package com.galnobex.live.ui.room.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.MicSeat
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.models.User
import com.galnobex.live.data.repository.RoomsRepository
import com.galnobex.live.utils.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

class RoomViewModel(
    application: Application,
    private val repository: RoomsRepository,
    private val sessionManager: SessionManager
) : AndroidViewModel(application) {

    // ==========================================
    // 🏛️ 1. خزنة الدولة - إدارة الغرف والعضويات (Core Room State)
    private val _currentRoom = MutableStateFlow<RoomModel?>(null)
    private val _micSeats = MutableStateFlow<List<MicSeat>>(emptyList())
    private val _micRequestsList = MutableStateFlow<List<Any>>(emptyList())

    private val _adminActionState = MutableSharedFlow<Resource<String>>()

    /**
     * Without replay or buffer, emit waits for every collector, and an event with no collector is
     * lost.
     */
    private val _voiceCommandEvent = MutableSharedFlow<VoiceCommand>()

    // ==========================================
    private var myCurrentMuteState: Boolean = false

    // متغيرات الدرع الفولاذي لمنع تقاطع المقاعد وتعارض التريدات (Swap Debounce Shield)
    private var tacticalSwapJob: Job? = null
    private var isTacticalSwapping = false


    fun removeMicRequest(userId: String) {
        _micRequestsList.update { list ->
            list.filter {
                // Every request entry must be a JSONObject, or the cast throws.
                val json = it as JSONObject
                val reqUserId = json.optString("userId")
                reqUserId != userId
            }
        }
    }

    // ==========================================
    // 🔊 3. إدارة الصوت وميزات الميكروفون والبروتوكول التكتيكي
    // ==========================================


    fun addUserToSeat(index: Int, user: User) {
        // Quotes and spaces are stripped so ids compare equal however they were serialized. A user
        // without an id leaves the seats unchanged.
        val cleanIncomingUserId = user.id?.replace("\"", "")?.trim() ?: return

        // If no seat has this index, the user is still removed from their old seat and not placed
        // anywhere. If the user already sits at the target index, the first branch wins and they
        // stay there.
        _micSeats.update { list ->
            list.map { seat ->
                if (seat.index == index) {
                    // تكتيك الموزع الهندسي للمقعد المستهدف
                    seat.copy(user = user, isSpeaking = false, isHost = false, points = 0)
                } else if (seat.user?.id?.replace("\"", "")?.trim() == cleanIncomingUserId) {
                    // تكتيك العبقري تير: إذا وجد المستخدم جالساً في مقعد آخر، نمسحه منه لضمان بقائه في مكان واحد
                    seat.copy(user = null, isMuted = false, isSpeaking = false, points = 0)
                } else {
                    seat
                }
            }
        }

        // The cache is written only when a room is loaded, using the seats just updated.
        _currentRoom.value?.let { currentRoom ->
            val updatedSeats = _micSeats.value
            repository.updateCache(currentRoom.copy(micSeats = updatedSeats))
        }
    }

    /**
     * البروتوكول التكتيكي للتبديل الجريء بين ميكروفونين مع الدرع الفولاذي
     */
    fun executeTacticalSwap(newSeatIndex: Int) {
        if (isTacticalSwapping) {
            Log.w("SOVEREIGN_DEBUG", "⏳ جاري النقل.. تم حظر الضغطة السريعة لمنع التداخل!")
            return
        }

        val myUser = sessionManager.user ?: return
        val roomId = _currentRoom.value?._id ?: return
        val cleanMyId = myUser.id?.replace("\"", "")?.trim() ?: ""

        // The flag is raised before the coroutine starts, so repeated taps are dropped while a
        // swap is still in flight.
        isTacticalSwapping = true

        // 1. تحريك الواجهة فوراً (Optimistic UI) لمنع التكرار وإلغاء الـ await
        _micSeats.update { currentList ->
            // البروتوكول لحفظ الجواهر بين المقاعد
            val oldSeat = currentList.firstOrNull { it.user?.id?.replace("\"", "")?.trim() == cleanMyId }
            // Gems move with the user to the new seat. A user who was not seated starts from 0.
            val preservedSeatGems = oldSeat?.dailyGems ?: 0
            val preservedUserGems = oldSeat?.user?.dailyGems ?: 0L
            // نقل جواهر المستخدم اليومية من المقعد القديم إلى المقعد الجديد
            myUser.dailyGems = preservedUserGems
            val newList = currentList.map { seat ->
                val seatUserId = seat.user?.id?.replace("\"", "")?.trim()
                if (seat.index == newSeatIndex) {
                    seat.copy(user = myUser, isSpeaking = false, dailyGems = preservedSeatGems)
                } else if (seatUserId == cleanMyId) {
                    seat.copy(user = null, isSpeaking = false, dailyGems = 0)
                } else {
                    seat
                }
            }
            newList
        }

        tacticalSwapJob?.cancel()
        tacticalSwapJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // 2. تنفيذ الأمر في الخلفية الصامتة
                try {
                    repository.leaveMic(roomId)
                    delay(100)
                    joinMicDirectly(newSeatIndex)
                } catch (e: Exception) {
                    Log.e("SOVEREIGN_DEBUG", "❌ فشل النقل، جاري استعادة الحالة السابقة")
                    // On failure, the room is re-read from the server to replace the optimistic
                    // seat layout, then the error is reported.
                    syncRoomState(roomId)
                    _adminActionState.emit(Resource.Error("تعذر النقل، يرجى المحاولة ثانية"))
                }
            } finally {
                delay(100)
                // Cleared only after a further 100 ms, so a tap right after the server calls
                // finish is still dropped.
                isTacticalSwapping = false
            }
        }
    }

    fun optimisticToggleMute() {
        val myUserId = sessionManager.userId ?: return

        // عكس الحالة فوراً في المتغير الخاص فيكي (غير مرتبطة بالريسبيز)
        myCurrentMuteState = !myCurrentMuteState

        // تحريك الواجهة فوراً
        _micSeats.update { seats ->
            seats.map { seat ->
                if (seat.user?.id == myUserId) seat.copy(isMuted = myCurrentMuteState) else seat
            }
        }

        // إخبار محرك الصوت بالأمر التنفيذي الفوري
        viewModelScope.launch {
            _voiceCommandEvent.emit(VoiceCommand("TOGGLE_MUTE", getMyCurrentMuteState().toString()))
        }
    }

    /**
     * Clears the user and gems but keeps the seat's mute flag and points.
     */
    fun removeUserFromSeat(index: Int) {
        _micSeats.update { list ->
            list.map { seat ->
                if (seat.index == index) {
                    // تكتيك الموزع العبقري: إزالة المستخدم ومسح جواهره ليعود المقعد فارغاً كلياً (أسود)
                    seat.copy(user = null, isSpeaking = false, dailyGems = 0)
                } else {
                    seat
                }
            }
        }

        _currentRoom.value?.let { currentRoom ->
            val updatedSeats = _micSeats.value
            repository.updateCache(currentRoom.copy(micSeats = updatedSeats))
        }
    }

}
