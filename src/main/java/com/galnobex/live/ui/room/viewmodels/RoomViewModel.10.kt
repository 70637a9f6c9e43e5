package com.galnobex.live.ui.room.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galnobex.live.data.models.MicSeat
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.repository.RoomsRepository
import com.galnobex.live.utils.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class RoomViewModel(application: Application) : AndroidViewModel(application) {

    private val tag = "RoomViewModel"

    // ==========================================
    // 1. متغيرات الحالة الأساسية والخدمات (DI)
    // ==========================================
    private val repository = RoomsRepository.getInstance(application.applicationContext)
    private val sessionManager = SessionManager.getInstance(application.applicationContext)

    // الحالة الأساسية للغرفة
    private val _currentRoom = MutableStateFlow<RoomModel?>(null)

    private val _micSeats = MutableStateFlow<List<MicSeat>>(emptyList())

    // إدارة المايك والكولداون
    private val _micCooldownSeconds = MutableStateFlow<Int>(0)
    private var micTimerJob: Job? = null
    private var lastMicRequestTimestamp: Long = 0L
    /**
     * The seat-leave handler reads this flag to ignore my own leave event during a swap.
     */
    private var isTacticalSwapping = false

    private val _spotlightVotesState = MutableStateFlow(SpotlightVoteState())

    // ==========================================
    // 2. بناء مراكز الاستقبال (Receivers Registry Engine)
    // ==========================================

    companion object {

        // 👑 رادار إشعار المضيف (Host Guest Receiver)
        @JvmStatic
        fun handleHostGuestEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            // Each handler expects its payload as a JSONObject in args[0]. Empty args are ignored,
            // but any other first argument throws ClassCastException here.
            if (args.isEmpty()) return
            val data = args[0] as JSONObject

            // Both IDs have quotes stripped and are trimmed, so a JSON-quoted ID still matches. If
            // getUserId() returns null, myId is null and never equals a String, so nothing fires.
            val targetHostId = data.optString("hostId").replace("\"", "").trim()
            val myId = viewModel.sessionManager.getUserId()?.replace("\"", "")?.trim()

            if (targetHostId == myId) {
                val guestName = data.optString("guestName", "المستخدم")

                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    notifyHostTransfer(viewModel, guestName)

                }
            }
        }

        // 🎙️ [الرادار الرابع]: رادار خفض حقوق المايك (Seat Downgrade Receiver)
        @JvmStatic
        fun handleSeatDowngradeEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            if (args.isEmpty()) return
            val data = args[0] as JSONObject

            val targetUserId = data.optString("targetUserId")
            val downgrade = data.optBoolean("downgradeToSubscriber", false)
            // A missing seatIndex reads as 0.
            val seatIndex = data.optInt("seatIndex")
            val myId = viewModel.sessionManager.getUserId()?.replace("\"", "")?.trim()

            viewModel.viewModelScope.launch(Dispatchers.Main) {
                downgradeSeatUser(viewModel, targetUserId, myId, downgrade, seatIndex)
            }
        }

        // 🚫 [الرادار الخامس]: رادار رفض رفع اليد (Mic Rejection Receiver)
        @JvmStatic
        fun handleMicRejectEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            if (args.isEmpty()) return
            val data = args[0] as JSONObject

            val rejectedUserId = data.optString("userId").replace("\"", "").trim()
            val myId = viewModel.sessionManager.getUserId()?.replace("\"", "")?.trim()

            // A rejection clears the mic cooldown and the last request time, so the user can raise
            // a hand again at once.
            if (rejectedUserId == myId) {
            viewModel.micTimerJob?.cancel()
            viewModel._micCooldownSeconds.value = 0
            viewModel.lastMicRequestTimestamp = 0L

                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    handleMicRequestRejected(data, viewModel)
                }
            }
        }

        @JvmStatic
        fun handleInviteEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
        if (args.isNotEmpty()) {
        val data = args[0] as JSONObject
        val targetUserId = data.optString("targetUserId").replace("\"", "").trim()
        val myId = viewModel.sessionManager.getUserId()?.replace("\"", "")?.trim()

        if (targetUserId == myId) {
        val inviterName = data.optString("inviterName", "المضيف")
        val inviterAvatar = data.optString("inviterAvatar", "")
        val inviterId = data.optString("inviterId", "")

            viewModel.viewModelScope.launch(Dispatchers.Main) {
                showInviteDialog(viewModel, inviterId,inviterName, inviterAvatar)
            }
        }
            }
        }

        // 🎭 [الرادار القصير]: رادار التمويهات والأكشن (Seat Action Receiver)
        @JvmStatic
        fun handleActionEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            if (args.isNotEmpty()) {
                try {
                    val data = args[0] as JSONObject
                    val targetUserId = data.optString("targetUserId").replace("\"", "").trim()
                    val action = data.optString("action")

                    if (targetUserId.isNotEmpty()) {
                        // With no dispatcher given, viewModelScope runs this on
                        // Dispatchers.Main.immediate.
                        viewModel.viewModelScope.launch {
                            handleSeatAction(viewModel, action, targetUserId)
                        }
                    }
                } catch (e: Exception) { }
            }
        }

        // 🚪 [الرادار الأول]: رادار مغادرة المستمع (User Exit Receiver)
        @JvmStatic
        fun handleUserLeftEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            if (args.isNotEmpty()) {
                val data = args[0] as JSONObject
                // قراءة userId مع الرجوع إلى user عند غيابه
                val leftUserId = data.optString("userId", data.optString("user")).replace("\"", "").trim()

                if (leftUserId.isNotEmpty()) {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        removeUserFromRoom(viewModel, leftUserId)
                    }
                }
            }
        }

        // 🎙️ [الرادار الثاني]: رادار نزول المايك (Seat Leave Receiver)
        @JvmStatic
        fun handleSeatLeaveEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            if (args.isNotEmpty()) {
                val data = args[0] as JSONObject
                // استخراج رقم الكرسي والمستخدم بمرونة تامة لزمب الاختلافات
                val seatIndex = data.optInt("seatIndex", -1)
                val leftUserId = data.optString("userId", data.optString("user", "")).replace("\"", "").trim()
                val myId = viewModel.sessionManager.getUserId()?.replace("\"", "")?.trim()

                // 🛡️ [الدرع الذكي]: تجاهل نزولي أنا أثناء التبديل التكتيكي
                if (viewModel.isTacticalSwapping && leftUserId == myId) {
                    return
                }

                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    removeSeatUser(viewModel, leftUserId, myId, seatIndex)

                }
            }

        }

        // 💎 [الرادار الأخير الجديد]: رادار ترصيد الماسات اليومية الحي (Gems Update Receiver)
        @JvmStatic
        fun handleGemsUpdateEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            if (args.isNotEmpty()) {
                try {
                    val data = args[0] as JSONObject
                    val targetUserId = data.optString("userId").replace("\"", "").trim()
                    // A missing dailyGems key reads as 0.
                    val newDailyGems = data.optInt("dailyGems", 0)

                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        updateDailyGems(viewModel, targetUserId, newDailyGems)
                    }
                } catch (e: Exception) {
                    Log.e(viewModel.tag, "🚨 خطأ في استقبال تحديث عداد الماي: ${e.message}")
                }
            }
        }

        // 1️⃣ رادار عداد المتواجدين (onlineCount أولاً ثم onLineCount)
        @JvmStatic
        fun handleOnlineCountEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            if (args.isNotEmpty()) {
                val data = args[0] as JSONObject
                // The three count handlers differ only in key order. For
                // {"onlineCount":5,"onLineCount":7}, this one yields 5 and the other two yield 7.
                // With neither key present, the count is 0.
                val count = data.optInt("onlineCount", data.optInt("onLineCount", 0))

                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    updateOnlineCount(viewModel, count)
                }
            }
        }

        // 2️⃣ رادار عداد المتواجدين (onLineCount أولاً ثم onlineCount)
        @JvmStatic
        fun handleOnLineCountEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            if (args.isNotEmpty()) {
                val data = args[0] as JSONObject
                val count = data.optInt("onLineCount", data.optInt("onlineCount", 0))

                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    updateOnlineCount(viewModel, count)
                }
            }
        }

        // 3️⃣ رادار عداد المتواجدين الاحتياطي (onLineCount أولاً ثم onlineCount)
        @JvmStatic
        fun handleOnLineCountBackupEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            if (args.isNotEmpty()) {
                val data = args[0] as JSONObject
                val count = data.optInt("onLineCount", data.optInt("onlineCount", 0))

                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    updateOnlineCount(viewModel, count)
                }
            }
        }
    }

    /**
     * Every seat holding the target user is updated, not just the first.
     */
    fun updateMicSeatMuteStatus(targetUserId: String, isMuted: Boolean) {
        val cleanTargetId = targetUserId.replace("\"", "").trim()
        var isChanged = false

        val newList = _micSeats.value.map { seat ->
            val seatUserId = seat.user?.id?.replace("\"", "")?.trim()
            // Muting forces isSpeaking to false and audioLevel to 0. Unmuting keeps the current
            // speaking values.
            if (seatUserId == cleanTargetId && seat.isMuted != isMuted) {
                isChanged = true
                seat.copy(
                    isMuted = isMuted,

                    // 🛡️ الدرع الوقائي النهائي: لو المايك اتقفل (isMuted = true)، يموت النطق والطاقة بالكامل
                    isSpeaking = if (isMuted) false else seat.isSpeaking,
                    audioLevel = if (isMuted) 0 else seat.audioLevel
                )
            } else {
                seat
            }
        }

        // The flow and the repository cache are written only when at least one seat's mute state
        // actually changed.
        if (isChanged) {
            _micSeats.value = newList
            // The cache is written only when a room is loaded.
            _currentRoom.value?.let { repository.updateCache(it.copy(micSeats = newList)) }
        }
    }
 fun updateRoomTitle(newTitle: String) {
        // If no room is loaded, it stays null.
        _currentRoom.value = _currentRoom.value?.copy(title = newTitle)
    }

     fun sendSpotlightReaction(reactionType: String) {
        // With no room or no socket connection, nothing is sent and the local counts stay as they
        // are.
        val roomId = _currentRoom.value?._id ?: return
            if (!com.galnobex.live.utils.SocketManager.isConnected()) return

            val payload = org.json.JSONObject().apply {
            put("roomId", roomId)
            put("reactionType", reactionType)
        }
            com.galnobex.live.utils.SocketManager.emit("send_reaction", payload)

            // 🔥 [التحديث التفاؤلي]: نعدل شكل العداد محلياً فوراً قبل ما الـ Socket يرد
            val current = _spotlightVotesState.value
            // This updates the counts locally right after the emit, before any server reply.
            // Counts never drop below 0. Example: likes 3, dislikes 1, myVote "dislike", then
            // "like" gives likes 4, dislikes 0, myVote "like". Any reactionType other than "like"
            // goes through the dislike branches.
            _spotlightVotesState.value = when {
                reactionType == "like" && current.myVote == "like" -> {
                    // Toggle لايك (شاله)
                    current.copy(likesCount = (current.likesCount - 1).coerceAtLeast(0), myVote = null)
                }
                reactionType == "like" && current.myVote == "dislike" -> {
                    // تغيير من ديسلايك للايك
                    current.copy(
                        likesCount = current.likesCount + 1,
                        dislikesCount = (current.dislikesCount - 1).coerceAtLeast(0),
                        myVote = "like"
                    )
                }
                reactionType == "like" -> {
                    // إضافة لايك جديد
                    current.copy(likesCount = current.likesCount + 1, myVote = "like")
                }
                reactionType == "dislike" && current.myVote == "dislike" -> {
                    // Toggle ديسلايك (شاله)
                    current.copy(dislikesCount = (current.dislikesCount - 1).coerceAtLeast(0), myVote = null)
                }
                reactionType == "dislike" && current.myVote == "like" -> {
                    // تغيير من لايك للديسلايك
                    current.copy(
                        dislikesCount = current.dislikesCount + 1,
                        likesCount = (current.likesCount - 1).coerceAtLeast(0),
                        myVote = "dislike"
                    )
                }
                else -> {
                    // إضافة ديسلايك جديد
                    current.copy(dislikesCount = current.dislikesCount + 1, myVote = "dislike")
                }
            }
    }

    /**
     * This replaces every seat with an empty, unlocked, unmuted one, indexed 0 to max-1, and drops
     * any current occupants. It falls back to 8 seats when no room is loaded. A negative maxSeats
     * makes List throw IllegalArgumentException.
     */
    fun initializeEmptySeats() {
        val max = _currentRoom.value?.maxSeats ?: 8
        _micSeats.value = List(max) { index ->
            MicSeat(index = index, user = null, isMuted = false, isLocked = false, isSpeaking = false)
        }
    }
}
