/*
 * Holds the state of one live audio room (room details, mic seats, chat, gifts, admins, audience,
 * votes and mic requests) as flows that the room screens collect. User actions either call
 * RoomsRepository or WalletRepository endpoints on Dispatchers.IO, or emit on SocketManager.
 * Server pushes come back through socket listeners registered with listen() and through
 * SocketManager flows collected in observeSocketEvents, both started from init. fetchRoomDetails
 * must run first: it records the room, connects the socket and loads _currentRoom, and almost
 * every action returns without effect while that is null. Seat edits are applied to _micSeats at
 * once and mirrored into the repository cache. onCleared cancels jobs and removes only this
 * instance's socket listeners.
 */
package com.galnobex.live.ui.room.viewmodels

import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.opensource.svgaplayer.SVGAParser
import com.galnobex.live.di.NetworkModule
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.ChatMessage
import com.galnobex.live.data.models.Emoji
import com.galnobex.live.data.models.Gift
import com.galnobex.live.data.models.MicSeat
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.models.User
import com.galnobex.live.data.repository.RoomsRepository
import com.galnobex.live.data.repository.WalletRepository
import com.galnobex.live.utils.GiftPrefsManager
import com.galnobex.live.utils.GiftQueueManager
import com.galnobex.live.utils.SessionManager
import com.galnobex.live.utils.SocketManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.buffer
import okio.sink
import org.json.JSONObject

/**
 * Hilt supplies the application, both repositories and the session. The application is used for
 * cache directories and gift preloading. Members marked internal can be reached from other code in
 * the same module, which is how the companion handlers and helper calls below reach state such as
 * _currentRoom and _micSeats.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class RoomViewModel @Inject constructor(
    application: Application,
    internal val repository: RoomsRepository,
    private val walletRepository: WalletRepository,
    val sessionManager: SessionManager
) : AndroidViewModel(application) {

    /**
     * Invite data handed to the screen. declineInvitation passes userId on as the host id that
     * declineMicInvite reports the decline to.
     */
    data class MicInviteData(val userId: String, val name: String, val avatar: String)
    /**
     * Spotlight counters plus my own vote. sendSpotlightReaction treats myVote as "like",
     * "dislike" or null for no vote.
     */
    data class SpotlightVoteState(
        val likesCount: Int = 0,
        val dislikesCount: Int = 0,
        val myVote: String? = null
    )

    /**
     * A command for the audio engine. optimisticToggleMute sends action "TOGGLE_MUTE" with payload
     * "true" or "false", which is the new mute state.
     */
    data class VoiceCommand(val action: String, val payload: String = "")

    val tag = "RoomViewModel"
    /**
     * A single Gson instance, shared with internal helpers so each parse does not need its own
     * instance.
     */
    internal val gson = Gson()
    /**
     * Keeps the pinned gift ids across app restarts. pinGift and unpinGift write it.
     * loadPinnedGiftsLocally and syncPinnedGiftsWithCatalog read it.
     */
    private val prefsManager = GiftPrefsManager(application)
    /**
     * This SharedFlow has no replay and no buffer. An emission made while no screen is collecting
     * is dropped, and an emission made while one is collecting waits until that collector takes
     * it. The same holds for the other plain MutableSharedFlow events below.
     */
    internal val _themeUpdateEvent = MutableSharedFlow<String>()
    val themeUpdateEvent = _themeUpdateEvent.asSharedFlow()

    /**
     * The local mic mute state. It supplies the TOGGLE_MUTE payload and the value toggleLocalMic
     * sends. Every join attempt and leaveRoom set it back to false.
     */
    private var myCurrentMuteState: Boolean = false
    /**
     * At most one heartbeat runs: startRoomHeartbeat cancels the previous job before it stores the
     * new one.
     */
    private var heartbeatJob: Job? = null
    /**
     * True while processPersistentQueue is draining. It stops a second drain from sending the same
     * queue head twice.
     */
    private var isProcessingQueue: Boolean = false
    /**
     * Shared by joinMicDirectly and executeTacticalSwap. A join started while another is in flight
     * is ignored.
     */
    internal var isJoiningMic: Boolean = false
    /**
     * Raised for the whole of a swap and for 100 ms after its requests finish. It blocks a second
     * swap, and it makes handleSeatLeaveEvent drop my own user_left_mic events.
     */
    internal var isTacticalSwapping: Boolean = false
    private var tacticalSwapJob: Job? = null
    private var lastMicRequestTimestamp: Long = 0
    /**
     * Cancelled before every join attempt and in onCleared, so no recovery work runs beside a
     * fresh join.
     */
    internal var micRecoveryJob: Job? = null
    /**
     * The room id last passed to fetchRoomDetails. A different id wipes the previous room's state,
     * while the same id only refreshes it.
     */
    internal var targetRoomId: String? = null

    internal var isInitialSocketConnection = true
    /**
     * How many of the newest messages from fullChatHistory are published to _allChatMessages. With
     * 30 stored messages and the default of 10, messages 21 to 30 are shown.
     */
    internal var currentDisplayLimit = 10
    /**
     * Jobs keyed by string. leaveRoom and onCleared cancel and clear all of them.
     */
    internal val gracePeriodJobs = mutableMapOf<String, Job>()
    /**
     * The backing store for the chat view, oldest message first. Each writer appends one message,
     * drops the oldest above 100, and then republishes the visible tail.
     */
    internal val fullChatHistory = mutableListOf<ChatMessage>()
    /**
     * My own messages that the socket has not yet acknowledged. sendChatMessage appends to it, and
     * processPersistentQueue removes the head only after a confirmed send, so messages written
     * while offline wait here.
     */
    private val pendingMessagesQueue = mutableListOf<ChatMessage>()

    /**
     * Null until a room is loaded, and null again when fetchRoomDetails switches to another room
     * id.
     */
    internal val _currentRoom = MutableStateFlow<RoomModel?>(null)
    val currentRoom = _currentRoom.asStateFlow()

    /**
     * init fills this with empty seats. fetchRoomDetails empties it when the room changes, and the
     * seat edits below rewrite it with copies, never in place.
     */
    internal val _micSeats = MutableStateFlow<List<MicSeat>>(emptyList())
    val micSeats = _micSeats.asStateFlow()

    /**
     * Overwritten by every online-count event and by the collector started in init. Reset to 0
     * when the room changes.
     */
    internal val _onlineCount = MutableStateFlow(0)
    val onlineCount = _onlineCount.asStateFlow()

    private val _audienceList = MutableStateFlow<List<User>>(emptyList())
    val audienceList = _audienceList.asStateFlow()

    private val _roomAdmins = MutableStateFlow<List<User>>(emptyList())
    val roomAdmins = _roomAdmins.asStateFlow()

    private val _roomBannedUsers = MutableStateFlow<List<User>>(emptyList())
    val roomBannedUsers = _roomBannedUsers.asStateFlow()

    /**
     * An empty list means the catalog has not been fetched, which is the only case in which
     * fetchGifts sends a request. onCleared empties it.
     */
    private val _availableGifts = MutableStateFlow<List<com.galnobex.live.data.models.Gift>>(emptyList())
    val availableGifts = _availableGifts.asStateFlow()

    /**
     * At most four gifts, a limit enforced by pinGift.
     */
    private val _pinnedGifts = MutableStateFlow<List<com.galnobex.live.data.models.Gift>>(emptyList())
    val pinnedGifts = _pinnedGifts.asStateFlow()

    /**
     * The distinct gift type values, in the order they first appear in the catalog.
     */
    private val _giftCategories = MutableStateFlow<List<String>>(emptyList())
    val giftCategories = _giftCategories.asStateFlow()

    private val _scrollToBottomEvent = MutableSharedFlow<Any>()
    val scrollToBottomEvent = _scrollToBottomEvent.asSharedFlow()

    /**
     * Only the visible window of the chat. The privacy filter and both chat views below derive
     * from it.
     */
    internal val _allChatMessages = MutableStateFlow<List<ChatMessage>>(emptyList())

    /**
     * Ids whose chat messages are hidden. The privacy filter and isMeMuted both read it.
     */
    internal val _mutedUserIds = MutableStateFlow<Set<String>>(emptySet())

    // Chat messages with those of muted senders filtered out
    private val _privacyShieldMessages: StateFlow<List<ChatMessage>> =
        _allChatMessages.combine(_mutedUserIds) { messages, mutedIds ->
            privacyShieldMessages(messages, mutedIds)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = emptyList()
        )

    /**
     * Every shielded message except the two gift types. giftLuckMessages takes exactly those two
     * types, so each message lands in one list and only one. SharingStarted.Lazily starts the
     * upstream on the first collector and keeps it running for the ViewModel's lifetime.
     */
    val chatOnlyMessages = _privacyShieldMessages.map { list ->
        list.filter { it.type != "GIFT" && it.type != "FLOATING_GIFT_POWER" }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = emptyList()
    )

    val giftLuckMessages = _privacyShieldMessages.map { list ->
        list.filter { it.type == "GIFT" || it.type == "FLOATING_GIFT_POWER" }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = emptyList()
    )

    /**
     * True when the session's userId is in the muted set, for example after a
     * user_chat_mute_toggled event names me.
     */
    val isMeMuted = _mutedUserIds.map { mutedList ->
        mutedList.contains(sessionManager.getUserSession().userId)
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Set only through updateThemeSelection.
     */
    private val _selectedThemeName = MutableStateFlow("")
    val selectedThemeName = _selectedThemeName.asStateFlow()

    /**
     * Filled by fetchRoomBackgrounds. A failed fetch keeps the previous list.
     */
    private val _roomBackgrounds = MutableStateFlow<List<String>>(emptyList())
    val roomBackgrounds = _roomBackgrounds.asStateFlow()

    /**
     * A background shown before it is saved. setLocalPreview sets it, and cancelPreview sets it
     * back to null, which means no preview.
     */
    internal val _previewBackground = MutableStateFlow<String?>(null)
    val previewBackground = _previewBackground.asStateFlow()

    private val _emojisList = MutableStateFlow<List<Emoji>>(emptyList())
    val emojisList = _emojisList.asStateFlow()
    internal val _spotlightVotesState = MutableStateFlow(SpotlightVoteState())
    val spotlightVotesState = _spotlightVotesState.asStateFlow()

    /**
     * The coin balance, 0 until a balance arrives. It is a public mutable flow, so any holder can
     * write it.
     */
    val userCoins = MutableStateFlow<Long>(0)

    /**
     * fetchUserProfile and followHost write this with postValue from IO threads.
     * clearSelectedUserProfile assigns value directly, so it must be called on the main thread.
     */
    private val _selectedUserProfile = MutableLiveData<User?>()
    val selectedUserProfile: LiveData<User?>
        get() = _selectedUserProfile

    /**
     * Pending mic requests as raw JSON. removeMicRequest matches entries by their "userId" field.
     */
    internal val _micRequestsList = MutableStateFlow<List<JSONObject>>(emptyList())
    val micRequestsList = _micRequestsList.asStateFlow()

    internal val _micInviteEvent = MutableSharedFlow<MicInviteData>()
    val micInviteEvent = _micInviteEvent.asSharedFlow()

    /**
     * extraBufferCapacity 1 lets the Loading emission, or a result, wait for a slow collector
     * without suspending createRoom. With no collector at all, emissions are still dropped.
     */
    private val _createRoomState = MutableSharedFlow<Resource<RoomModel>>(extraBufferCapacity = 1)
    val createRoomState = _createRoomState.asSharedFlow()

    /**
     * Emitted with rejection details for the screen.
     */
    internal val _micRequestRejectedEvent = MutableSharedFlow<String>()
    val micRequestRejectedEvent = _micRequestRejectedEvent.asSharedFlow()

    internal val _emojiAnimationEvent = MutableSharedFlow<Pair<String, String>>()
    val emojiAnimationEvent = _emojiAnimationEvent.asSharedFlow()

    internal val _voiceCommandEvent = MutableSharedFlow<VoiceCommand>()
    val voiceCommandEvent = _voiceCommandEvent.asSharedFlow()

    private val _mentionUserEvent = MutableSharedFlow<String>()
    val mentionUserEvent = _mentionUserEvent.asSharedFlow()

    internal val _incomingMentionEvent = MutableSharedFlow<Pair<String, String>>()
    val incomingMentionEvent = _incomingMentionEvent.asSharedFlow()

    private val _scrollToMessageEvent = MutableSharedFlow<String>()
    val scrollToMessageEvent = _scrollToMessageEvent.asSharedFlow()

    /**
     * The outcome channel for moderation and mic actions: Success with a message to show, or Error
     * with the text to show.
     */
    internal val _adminActionState = MutableSharedFlow<Resource<String>>()
    val adminActionState = _adminActionState.asSharedFlow()

    /**
     * Counts down once a mic request is granted. While it is above 0, handleSeatClick sends no new
     * request. A rejection event sets it back to 0.
     */
    private val _micCooldownSeconds = MutableStateFlow(0)
    val micCooldownSeconds = _micCooldownSeconds.asStateFlow()

    // Read by the room screen's host panel (RoomSettingsBottomSheet, SovereignControlBottomSheet)
    // and its dashboard (ui/room/SovereignDataCollector).
    /** "HOST" for the room owner, "ADMIN" for a room admin, "MEMBER" otherwise; null with no room. */
    val currentUserRole: StateFlow<String?> = combine(_currentRoom, _roomAdmins) { room, admins ->
        val myId = sessionManager.userId?.replace("\"", "")?.trim().orEmpty()
        // Both ids are stripped of quotes and trimmed before comparing. The owner check runs
        // first, so an owner who also appears in the admin list is "HOST". A session with no id
        // gives null, just as a missing room does.
        when {
            room == null || myId.isEmpty() -> null
            room.isOwner(myId) -> "HOST"
            admins.any { it.id?.replace("\"", "")?.trim() == myId } -> "ADMIN"
            else -> "MEMBER"
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * currentUserRole is started Eagerly, so value is current even with no collector. It is null
     * before a room loads, which makes this false.
     */
    val canModerate: Boolean get() = currentUserRole.value == "HOST" || currentUserRole.value == "ADMIN"

    /**
     * The user, the in-room flag and the role that showSovereignControlPanel last received. It
     * stays null until the first pick.
     */
    private val _sovereignControlTarget = MutableStateFlow<Triple<User, Boolean, String>?>(null)
    /** The user picked on the host panel's seat map, whether they are in the room, and my role. */
    val sovereignControlTarget = _sovereignControlTarget.asStateFlow()

    /**
     * StateFlow skips a value equal to the current one, so picking the same user with the same
     * flag and role again emits nothing new.
     */
    fun showSovereignControlPanel(user: User, isTargetInRoom: Boolean, currentAdminRole: String) {
        _sovereignControlTarget.value = Triple(user, isTargetInRoom, currentAdminRole)
    }

    /** The host panel's empty seat: I take it, directly as owner or admin, else by request. */
    fun sendSeatInvite(targetUserId: String, seatIndex: Int, targetUser: User) = handleSeatClick(seatIndex)

    /**
     * The header fields for the dashboard. roomInfo fills name, announcement, cover, listener
     * count and creator avatar from the room, and passes empty tags and null emoji slots.
     */
    data class RoomInfo(
        val name: String, val announcement: String, val coverImage: String?, val listenersCount: Int?,
        val tags: List<String>, val creatorAvatar: String?,
        val emojiSlot1Id: String?, val emojiSlot2Id: String?, val emojiSlot3Id: String?
    )
    /** The dashboard header from the current room; rooms carry no tags or emoji slots. */
    val roomInfo: StateFlow<RoomInfo?> = _currentRoom.map { r ->
        r?.let { RoomInfo(it.title.orEmpty(), it.notice.orEmpty(), it.roomImage?.url, it.onLineCount, emptyList(), it.ownerAvatar, null, null, null) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * Another name for micRequestsList, read by the dashboard.
     */
    val micRequests get() = micRequestsList

    // Invites reach the screen through micInviteEvent (the activity's mic dialog), gifts through
    // GiftQueueManager; the dashboard's own invite, reaction, moderation and gift feeds have no
    // producer in the app or the server and stay silent.
    val pendingInvite: StateFlow<MicInviteData?> = MutableStateFlow(null)
    fun acceptInvitation() = acceptMicInvite()
    fun declineInvitation() { pendingInvite.value?.let { declineMicInvite(it.userId) } }
    data class ModerationAction(val actionType: String, val seatName: String)
    val reactionEvents = MutableSharedFlow<String>().asSharedFlow()
    val moderationActionEvents = MutableSharedFlow<ModerationAction>().asSharedFlow()
    val giftEvents = MutableSharedFlow<JSONObject>().asSharedFlow()

    private val MIC_REQUEST_COOLDOWN = 60_000L

    /**
     * Listeners this ViewModel adds to the socket, kept so onCleared removes just these and not
     * SocketManager's own listeners for the same events.
     */
    private val socketListeners = mutableListOf<Pair<String, (Array<out Any>) -> Unit>>()

    /**
     * Runs once per instance. At this point _availableGifts is still empty, so
     * loadPinnedGiftsLocally sets an empty pinned list. The saved pins return only when
     * syncPinnedGiftsWithCatalog or a later load sees the catalog. Eight empty seats exist before
     * any room loads.
     */
    init {
        initializeEmptySeats()
        observeSocketEvents()
        loadPinnedGiftsLocally()
        // Runs for the ViewModel's lifetime. Each count the flow delivers is handed to
        // OnlineCountCollector.
        viewModelScope.launch {
            SocketManager.onlineCountFlow.collect(OnlineCountCollector(this@RoomViewModel))
        }
    }

    /**
     * Adds a message only to the local view. It never enters pendingMessagesQueue, so nothing is
     * sent to the server.
     */
    fun injectLocalMessage(message: com.galnobex.live.data.models.ChatMessage) {
        fullChatHistory.add(message)
        if (fullChatHistory.size > 100) fullChatHistory.removeAt(0)
        _allChatMessages.value = fullChatHistory.takeLast(currentDisplayLimit)
    }

    private var micTimerJob: Job? = null

    /**
     * Cancels any running countdown, so only one timer changes the value. For example, 60 shows 60
     * at once, then 59 and so on, and reaches 0 after about 60 s. A value of 0 or less skips the
     * loop and stays as given.
     */
    fun startMicCooldownTimer(seconds: Int) {
        micTimerJob?.cancel()
        micTimerJob = viewModelScope.launch {
            _micCooldownSeconds.value = seconds
            while (_micCooldownSeconds.value > 0) {
                delay(1000)
                _micCooldownSeconds.value -= 1
            }
        }
    }

    /**
     * The exact lambda is stored before it is registered, so onCleared can pass the same reference
     * to SocketManager.off.
     */
    private fun listen(event: String, listener: (Array<out Any>) -> Unit) {
        socketListeners.add(event to listener)
        SocketManager.on(event, listener)
    }

    // ==========================================
    // 🏛️ 1. خزنة الدولة - إدارة الغرف والعضويات (Core Room State)
    // ==========================================
    // متغيرات الدرع الفولاذي لمنع تقاطع المقاعد وتعارض التريدات (Swap Debounce Shield)

    fun getMyCurrentMuteState(): Boolean = myCurrentMuteState

    /**
     * Only the local flag changes here. The server and the seat list are not told;
     * optimisticToggleMute and toggleLocalMic do that.
     */
    fun setMyCurrentMuteState(isMuted: Boolean) {
        myCurrentMuteState = isMuted
    }

    /**
     * Compares the "userId" field exactly, with no quote stripping. optString yields "" for a
     * missing field, so such an entry is removed only when userId is "".
     */
    fun removeMicRequest(userId: String) {
        _micRequestsList.update { list ->
            list.filter {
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
        // A user without an id is ignored. The id is compared without quotes and whitespace, as
        // everywhere else in seat matching.
        val cleanIncomingUserId = user.id?.replace("\"", "")?.trim() ?: return

        // A single pass that puts the user on the target seat and empties any other seat they
        // hold, so the user ends up on one seat at most. Example: a user on seat 2 added to seat 5
        // ends on seat 5, and seat 2 is cleared. An index that is not in the list only removes the
        // user from their old seat.
        _micSeats.update { list ->
            list.map { seat ->
                if (seat.index == index) {
                    // تكتيك الموزع الهندسي للمقعد المستهدف
                    seat.copy(user = user, isSpeaking = false, dailyGems = 0)
                } else if (seat.user?.id?.replace("\"", "")?.trim() == cleanIncomingUserId) {
                    // تكتيك العبقري تير: إذا وجد المستخدم جالساً في مقعد آخر، نمسحه منه لضمان بقائه في مكان واحد
                    seat.copy(user = null, isMuted = false, isSpeaking = false, dailyGems = 0)
                } else {
                    seat
                }
            }
        }

        // The repository cache receives the new seats so that a later read from the cache matches
        // the screen. With no room loaded, only the local flow changes.
        _currentRoom.value?.let { currentRoom ->
            val updatedSeats = _micSeats.value
            repository.updateCache(currentRoom.copy(seats = updatedSeats))
        }
    }

    /**
     * البروتوكول التكتيكي للتبديل الجريء بين ميكروفونين مع الدرع الفولاذي
     */
    fun executeTacticalSwap(newSeatIndex: Int) {
        // A tap made during a swap, or during the 100 ms after one, is ignored here.
        if (isTacticalSwapping) {
            Log.w("SOVEREIGN_DEBUG", "⏳ جاري النقل.. تم حظر الضغطة السريعة لمنع التداخل!")
            return
        }

        // A swap needs the session user and a loaded room with an id. A user without an id gets ""
        // as cleanMyId.
        val myUser = sessionManager.user ?: return
        val roomId = _currentRoom.value?._id ?: return
        val cleanMyId = myUser.id?.replace("\"", "")?.trim() ?: ""

        // Raised before the optimistic move, so an immediate second tap is rejected even before
        // the background job starts.
        isTacticalSwapping = true

        // 1. تحريك الواجهة فوراً (Optimistic UI) لمنع التكرار وإلغاء الـ await
        _micSeats.update { currentList ->
            // البروتوكول لحفظ الجواهر بين المقاعد
            val oldSeat = currentList.firstOrNull { it.user?.id?.replace("\"", "")?.trim() == cleanMyId }
            // The seat's gems follow the user to the new seat. Example: the old seat had 40 seat
            // gems and the user had 500 daily gems, so the new seat shows 40 and myUser.dailyGems
            // becomes 500. A user not seated carries 0 and 0L.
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

        // Any earlier swap job is cancelled so that two background swaps never run together.
        tacticalSwapJob?.cancel()
        tacticalSwapJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // 2. تنفيذ الأمر في الخلفية الصامتة
                try {
                    // An HTTP error is turned into a failure too, so the optimistic seats are rolled back.
                    if (!repository.leaveMic(roomId).isSuccessful) throw IOException("room/mic/leave failed")
                    // A 100 ms pause separates the leave request from the join request.
                    delay(100)
                    micRecoveryJob?.cancel()
                    isJoiningMic = true
                    myCurrentMuteState = false
                    // A thrown join clears isJoiningMic and is rethrown, so the outer catch still
                    // resyncs and reports the failure.
                    val joinResponse = try { repository.joinMic(roomId, newSeatIndex) } catch (e: Exception) { isJoiningMic = false; throw e }
                    // Success needs an HTTP success and non-null data. Anything else counts as a
                    // failed join.
                    if (joinResponse.isSuccessful && joinResponse.body()?.data != null) {
                        withContext(Dispatchers.Main) { joinMicDirectlyReset() }
                    } else {
                        isJoiningMic = false
                        throw IOException("room/mic/join failed")
                    }
                } catch (e: Exception) {
                    Log.e("SOVEREIGN_DEBUG", "❌ فشل النقل، جاري استعادة الحالة السابقة")
                    // Reloads the room from the server and applies it, which replaces the
                    // optimistic seat layout with the real one.
                    syncRoomState(roomId)
                    _adminActionState.emit(Resource.Error("تعذر النقل، يرجى المحاولة ثانية"))
                }
            } finally {
                // The 100 ms wait keeps the flag raised after the requests end. During that time
                // handleSeatLeaveEvent still drops a late user_left_mic event for my own leave.
                delay(100)
                isTacticalSwapping = false
            }
        }
    }

    /**
     * Needs a session userId. The seat is matched by comparing that id directly with seat.user.id.
     * The server is not told here; toggleLocalMic later sends the state.
     */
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
            // The payload is the state after the flip: "true" when now muted, "false" when now
            // open.
            _voiceCommandEvent.emit(VoiceCommand("TOGGLE_MUTE", getMyCurrentMuteState().toString()))
        }
    }

    /**
     * Empties the seat at that index and resets its gems. Other seats are unchanged, and the cache
     * is updated as in addUserToSeat.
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
            repository.updateCache(currentRoom.copy(seats = updatedSeats))
        }
    }

    // ===================================================================
    // 💰 دالة جلب الرصيد اللحظي
    // ===================================================================
    fun fetchRealTimeBalance() {
        // Reads the wallet on IO and hands the result to updateRealTimeBalance on the main thread.
        // A missing gold value counts as 0, an error response is only logged, and the current
        // coins stay unchanged on failure.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val res = walletRepository.getMyBalance()
                if (res is Resource.Success) {
                    val serverBalance = res.data?.gold?.toLong() ?: 0L
                    withContext(Dispatchers.Main) {
                        updateRealTimeBalance(this@RoomViewModel, serverBalance)
                    }
                }else if (res is Resource.Error) {
                    Log.e("RoomViewModel", "❌ فشل جلب الرصيد: ${res.message}")
                }
            } catch (e: Exception) {
                Log.e("RoomViewModel", "❌ خطأ غير متوقع في جلب الرصيد: ${e.message}")
            }
        }
    }
    // ===================================================================
    // 🟢 Spotlight Logic
    // ===================================================================
    fun updateSpotlightVotes(likes: Int, dislikes: Int, myVote: String?) {
        // Replaces all three values at once, typically with server counts, which discards any
        // optimistic change made by sendSpotlightReaction.
        _spotlightVotesState.value = SpotlightVoteState(likes, dislikes, myVote)
    }

    // ===================================================================
    // 🟢 Mentions & Scroll Logic
    // ===================================================================
    fun triggerMention(userName: String) {
        // Emits the mention text with a trailing space: "host" becomes "@host ".
        viewModelScope.launch { _mentionUserEvent.emit("@$userName ") }
    }
    /**
     * The screen scrolls to the message with this id, if it still holds it.
     */
    fun triggerScrollToMessage(messageId: String) {
        viewModelScope.launch { _scrollToMessageEvent.emit(messageId) }
    }
    // ===================================================================
    // 🎁 Gifts Logic
    // ===================================================================
    fun loadPinnedGiftsLocally() {
        // Maps the saved ids onto the current catalog. With an empty catalog the pinned list
        // becomes empty, and with unknown ids those pins drop out.
        val savedIds = prefsManager.getPinnedGifts()
        val recoveredGifts = _availableGifts.value.filter { savedIds.contains(it.id) }
        _pinnedGifts.value = recoveredGifts
    }
    /**
     * Does nothing when no ids are saved or the catalog is empty, so the current pinned list
     * stays. The result follows catalog order, not pinning order.
     */
    fun syncPinnedGiftsWithCatalog(catalog: List<Gift>) {
        val savedIds = prefsManager.getPinnedGifts()
        if (savedIds.isEmpty()) return
        if (catalog.isNotEmpty()) {
            val safePinned = catalog.filter { it.id in savedIds }
            _pinnedGifts.value = safePinned
        }
    }
    /**
     * Fetches only while the catalog is empty. Two calls made before the first response arrives
     * both fetch. A non-success result leaves everything unchanged. On success the catalog is set
     * first, then syncGifts runs on main, then the categories are built and the media preload
     * starts.
     */
    fun fetchGifts() {
        if (_availableGifts.value.isNotEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            val res = repository.getGiftsList()
            if (res is Resource.Success) {
                val list = res.data ?: emptyList()
                _availableGifts.value = list
                withContext(Dispatchers.Main) { syncGifts(this@RoomViewModel, list) }
                _giftCategories.value = list.map { it.type }.distinct()
                preloadGifts(list)
            }
        }
    }

    /**
     * Refuses a fifth pin and a duplicate. The id must exist in the loaded catalog. The saved ids
     * keep pinning order, for example [3, 9] after pinning 3 and then 9.
     */
    fun pinGift(giftId: Int) {
        val currentList = _pinnedGifts.value.toMutableList()
        if (currentList.size >= 4) return

        if (currentList.none { it.id == giftId }) {
            val giftToAdd = _availableGifts.value.find { it.id == giftId }
            if (giftToAdd != null) {
                currentList.add(giftToAdd)
                _pinnedGifts.value = currentList
                prefsManager.savePinnedGifts(currentList.map { it.id })
            }
        }
    }
    /**
     * Saves the list even when the id was not pinned, which rewrites the same ids.
     */
    fun unpinGift(giftId: Int) {
        val currentList = _pinnedGifts.value.toMutableList()
        currentList.removeAll { it.id == giftId }
        _pinnedGifts.value = currentList
        prefsManager.savePinnedGifts(currentList.map { it.id })
    }
    // ===================================================================
    // 🎨 Theme Logic & Admin Logic
    // ===================================================================
    fun updateThemeSelection(themeId: String, themeName: String) {
        // Only the name is stored; themeId is not kept.
        _selectedThemeName.value = themeName
    }

    /**
     * Replaces the admin list with the server list, or with an empty list when data is null. An
     * HTTP failure or an exception keeps the old list, and a missing room does nothing.
     */
    fun fetchRoomAdmins() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val roomId = _currentRoom.value?._id ?: return@launch
                val response = repository.getRoomAdmins(roomId)
                if (response.isSuccessful) {
                    _roomAdmins.value = response.body()?.data ?: emptyList()
                }
            } catch (e: Exception) { Log.e(tag, "Fetch Admins Error") }
        }
    }
    // ===================================================================
    // 🛠️ Helpers
    // ===================================================================
    // Relative paths get the server base; repeated slashes after the scheme collapse to one.
    fun sanitizeUrl(url: String): String {
        // A blank input returns "" so callers can test for emptiness.
        if (url.isBlank()) return ""
        var finalUrl = url
        // A single leading slash is a server-relative path and gets NetworkModule.SERVER_URL in
        // front. A protocol-relative "//..." is left without a prefix.
        if (url.startsWith("/") && !url.startsWith("//")) {
            finalUrl = "${NetworkModule.SERVER_URL}$url"
        }
        val regex = Regex("/{2,}")
        return if (finalUrl.contains("://")) {
            val protocol = finalUrl.substringBefore("://")
            val path = finalUrl.substringAfter("://")
            "$protocol://${path.replace(regex, "/")}"
        } else {
            finalUrl.replace(regex, "/")
        }
    }

    // دالة تنزيل وتجهيز الهدايا
    fun preloadGifts(gifts: List<Gift>) {
        // Walks the whole catalog on IO, checking for cancellation before each gift. Video files
        // and sound files are cached separately per gift.
        viewModelScope.launch(Dispatchers.IO) {
            val parser = SVGAParser(getApplication())

            gifts.forEach { gift ->
                // التوقف إذا أُلغي العمل
                if (!isActive) return@launch

                    // خطوة الفيديو MP4
                    val path = gift.localPath ?: ""
                    if (path.isNotEmpty()) {
                        // The extension is the text after the last dot, lowercased, so "a.MP4"
                        // matches. A path with no dot yields the whole path and never matches.
                        val extension = path.substringAfterLast(".").lowercase()
                        if (extension == "mp4") {
                            // بندمج المسار مع اسم السيرفر الأساسي
                            val fullVideoUrl = "${NetworkModule.BASE_URL}/$path"
                            downloadMp4ToCache(sanitizeUrl(fullVideoUrl))
                        } else {
                            // احتياطي لبعض الاحتمالات
                            Log.d("Sola_Turbo", "📦 الهدية ${gift.name} جاهزة في الباكيج المحلي")
                        }
                    }

                // المعالجة الصوتية
                val soundUrl = gift.soundUrl
                // Only non-empty sound URLs are downloaded, after sanitizing.
                if (!soundUrl.isNullOrEmpty()) {
                    val cleanSoundUrl = sanitizeUrl(soundUrl)
                    preloadGiftSound(cleanSoundUrl)
                }
            }
        }
    }

    // دالة لتنزيل الصوت
    fun preloadGiftSound(soundUrl: String) {
        // Each call builds its own client and request. The download is asynchronous, so this
        // method returns before any file is written.
        val client = OkHttpClient()
        val request = Request.Builder().url(soundUrl).build()

        // تجهيز مسار الحفظ في الكاش
        val dir = File(getApplication<Application>().cacheDir, "gift_sounds")
        if (!dir.exists()) dir.mkdirs()

        // استخراج اسم الملف من الرابط (مثلاً sound1.mp3)
        val fileName = soundUrl.substringAfterLast("/")
        val file = File(dir, fileName)

        // إذا الملف موجود، أوقف التنزيل
        if (file.exists()) {
            Log.d("Sola_Sound", "🔊 الصوت موجود مسبقاً في الكاش: $fileName")
            return
        }

        // The callbacks run on an OkHttp thread. A failure is only logged, and a later call simply
        // tries again.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Sola_Sound", "❌ فشل تنزيل الصوت: $soundUrl")
            }

            override fun onResponse(call: Call, response: Response) {
                // use() closes the response whether or not the write succeeds.
                response.use {
                    if (response.isSuccessful) {
                        try {
                            // حفظ الملف في الكاش
                            file.sink().buffer().use { sink ->
                                response.body?.source()?.let { source ->
                                    sink.writeAll(source)
                                }
                            }
                            Log.d("Sola_Sound", "✅ تم تنزيل وحفظ الصوت: $fileName")
                        } catch (e: Exception) {
                            // A partly written file is removed so that the next preload does not
                            // mistake it for a cached sound.
                            file.delete()
                            Log.e("Sola_Sound", "خطأ في حفظ الصوت", e)
                        }
                    }
                }
            }
        })
    }

    // تنزيل فيديو MP4 إلى الكاش
    fun downloadMp4ToCache(url: String) {
        // Calls the two-argument downloadMp4ToCache overload with named arguments, not this
        // method, and runs it on IO.
        viewModelScope.launch(Dispatchers.IO) {
            downloadMp4ToCache(url = url, viewModel = this@RoomViewModel)
        }
    }

    /**
     * Emits Loading, copies the picked image to a cache file, uploads the title, type "audio",
     * owner id and image as multipart, then emits Success with the room or Error with a message.
     * Every exception becomes an Error.
     */
    fun createRoom(title: String, ownerId: String, uri: Uri, context: Context) {
        viewModelScope.launch {
            _createRoomState.emit(Resource.Loading)
            var tempFile: File? = null
            try {
                tempFile = withContext(Dispatchers.IO) {
                    getFileFromUri(context, uri)
                }
                if (tempFile == null)
                    return@launch _createRoomState.emit(Resource.Error("فشل في معالجة صورة الغلاف"))
                val response = repository.createRoom(
                    title.toRequestBody(), "audio".toRequestBody(), ownerId.toRequestBody(),
                    MultipartBody.Part.createFormData("image", tempFile.name, tempFile.asRequestBody("image/${if (tempFile.name.endsWith(".png", true)) "png" else if (tempFile.name.endsWith(".gif", true)) "gif" else "jpeg"}".toMediaTypeOrNull()))
                )
                // Success needs an HTTP success, a body status of 200 or 201, and non-null data. A
                // body with neither status emits the server's message, or a fixed fallback text
                // when that is null.
                if (!response.isSuccessful || (response.body()?.status != 200 && response.body()?.status != 201)) _createRoomState.emit(Resource.Error(response.body()?.message ?: "خطأ من السيرفر"))
                else response.body()?.data?.let { _createRoomState.emit(Resource.Success(it)) } ?: _createRoomState.emit(Resource.Error("بيانات الغرفة فارغة"))
            } catch (e: Exception) {
                _createRoomState.emit(Resource.Error("خطأ تقني: ${e.message}"))
            } finally {
                // The temporary copy is deleted on every exit, including the early return and
                // exceptions.
                tempFile?.let { if (it.exists()) it.delete() }
            }
        }
    }

    /**
     * Copies the content into a cache file whose name contains the current time in milliseconds.
     * Any exception gives null, which createRoom reports as an image error.
     */
    fun getFileFromUri(context: Context, uri: Uri): File? = try {
        val file = File(context.cacheDir, "temp_room_${System.currentTimeMillis()}.jpg")
        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
        file
    } catch (e: Exception) {
        null
    }

    // دالة إرسال الإنذار
    fun sendPrivacyAlert(type: String) {
        // Sends the alert over the socket without waiting for any reply. A missing session id is
        // sent as "". No room means nothing is sent.
        val roomId = _currentRoom.value?._id ?: return
        val myId = sessionManager.userId ?: ""

        // تنفيذ الإرسال في خيط خلفي
        viewModelScope.launch(Dispatchers.IO) {
            try {
                SocketManager.emit("room:privacy_violation_alert", JSONObject().apply {
                    put("roomId", roomId)
                    put("senderId", myId)
                    put("alertType", type)
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    // ─── State Flows ──────────────────────────────────────────────────────────
    // عداد فترة الانتظار بين طلبات المايك (بالثواني)

    /**
     * 🚀 يتحكم في الانضمام إلى المايك والتنقل بين المقاعد وطلب الإذن
     */
    fun handleSeatClick(seatIndex: Int) {
        // Roles are lowercased and trimmed. A user without a role counts as "user", and a missing
        // user gives myId "".
        val user = sessionManager.user
        val myId = user?.id?.replace("\"", "")?.trim() ?: ""
        // تنظيف الرتبة وتحويلها لأحرف صغيرة
        val myRole = user?.role?.lowercase()?.trim() ?: "user"
        val room = _currentRoom.value ?: return

        val roomOwnerId = room.ownerId.replace("\"", "").trim()
        val isAppOwner = myRole == "owner"
        val isSuperAdmin = myRole == "super_admin"
        val isAppAdmin = myRole == "admin"
        val isRoomOwner = myId == roomOwnerId
        // room.admins is compared against the cleaned id, so the admin list must hold ids without
        // quotes to match.
        val isRoomAdmin = room.admins?.contains(myId) == true

        // إذا كان المستخدم يمتلك أي صفة إدارية فهو يتنقل بين المقاعد دون طلب إذن
        val hasDirectControl = isAppOwner || isSuperAdmin || isAppAdmin || isRoomOwner || isRoomAdmin
        // My current seat, found by cleaned id. It decides between a swap, a direct join and a
        // request.
        val currentSeat = _micSeats.value.find { it.user?.id?.replace("\"", "")?.trim() == myId }

        // Direct control skips the request flow. An unseated user joins the tapped seat, a seated
        // user swaps to it, and tapping one's own seat does nothing.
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
                // While a cooldown is running, no new request is sent. The error text shows the
                // seconds left, for example 42.
                if (_micCooldownSeconds.value > 0) {
                    viewModelScope.launch {
                        _adminActionState.emit(Resource.Error("لديك طلب نشط، انتظر ${_micCooldownSeconds.value} ثانية ⏳"))
                        handleSeatClickInvite(myId, user)
                    }
                    return
                }

                // The result comes back on the main thread. A grant starts the 60-second cooldown,
                // and any other outcome passes the message on.
                requestMicPermission(seatIndex) { isGranted, message ->
                    if (isGranted) {
                        startMicCooldownTimer(60)
                        viewModelScope.launch {
                            handleSeatClickInvite(myId, user)
                        }
                    } else {
                        viewModelScope.launch {
                            handleSeatClickMessage(message)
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
        // Needs a loaded room with an id and a session userId. Otherwise nothing is sent.
        val room = _currentRoom.value ?: return
        val roomId = room._id ?: return
        val senderId = sessionManager.userId ?: return

        viewModelScope.launch(Dispatchers.IO) {
            // An unsuccessful response and an exception are both only logged, so the caller is
            // never told that a gift failed. A delivered gift refreshes the balance.
            sendGiftRequest(this@RoomViewModel, senderId, roomId, giftId, targetUserId, targetUserName, quantity)
        }
    }

    /**
     * متابعة المضيف
     */
    fun followHost(targetUserId: String) {
        // On success the room's isFollowingHost and the open profile's isFollowedByMe are both
        // updated. With no profile selected, postValue posts null.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.followUser(targetUserId)
                if (response.isSuccessful) {
                    // The endpoint toggles; a reply naming a cancellation ("إلغاء") is an unfollow.
                    val isFollowedNow = response.body()?.message?.contains("إلغاء") != true
                    _currentRoom.update { it?.copy(isFollowingHost = isFollowedNow) }
                    _selectedUserProfile.postValue(_selectedUserProfile.value?.copy(isFollowedByMe = isFollowedNow))

                    withContext(Dispatchers.Main) {
                        _adminActionState.emit(Resource.Success(if (isFollowedNow) "تمت المتابعة" else "تم إلغاء المتابعة"))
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
        // A successful unban reloads the banned list and announces success. A failure is only
        // logged.
        viewModelScope.launch(Dispatchers.IO) {
            val roomId = _currentRoom.value?._id ?: return@launch
            try {
                val response = repository.unbanUser(roomId, targetUserId)
                if (response.isSuccessful) {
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

    // ==========================================
    // 🖼️ متغير التحكم في خلفية الروم
    // ==========================================

    fun toggleFollowUser(userId: String, onSuccess: (Boolean) -> Unit) {
        // onResult runs exactly once on the main thread. It receives false for an HTTP failure,
        // for a body status other than 200, and for an exception.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.followUser(userId)
                if (response.isSuccessful && response.body()?.status == 200) {

                    // 🌟 قراءة الرسالة: لو رجعت كلمة "بنجاح" أو "متابعة" بالعربي يبقى رجعت متابع (true)
                    // لو رجعت أي كلمة تانية كـ "إلغاء" يبقى عمل "إلغاء للمتابعة" (false)
                    val messageText = response.body()?.message ?: ""
                    val isFollowedNow = messageText.contains("بنجاح") ||
                            messageText.contains("متابعة")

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


    /**
     * Success emits nothing here; the muted set only changes when the user_chat_mute_toggled event
     * arrives. On an HTTP error the "message" field of the error JSON is shown: "{}" gives the
     * default denial text, and a body that is not JSON gives the generic text.
     */
    fun muteUserChatText(targetUserId: String) { // 🔴 بنستقبل الإيدي بتاع اللي هيتسكت
        viewModelScope.launch(Dispatchers.IO) {
            val roomId = _currentRoom.value?._id ?: return@launch
            try {
                val response = repository.muteUserChat(roomId, targetUserId)

                if (!response.isSuccessful) {
                    val errorResponse = response.errorBody()?.string()

                    val errorMessage = try {
                        val jsonObject = org.json.JSONObject(errorResponse ?: "")
                        jsonObject.optString("message", "صلاحية مرفوضة ⛔")
                    } catch (e: Exception) {
                        "حدث خطأ غير معروف ⛔"
                    }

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


    /**
     * The action string is passed to the server unchanged. Only a successful reply triggers the
     * refetch of admins.
     */
    fun toggleAdmin(targetUserId: String, action: String) { // 🔴 بنستقبل الإيدي والأكشن
        viewModelScope.launch(Dispatchers.IO) {
            val roomId = _currentRoom.value?._id ?: return@launch
            try {
                // 🟢 بنبعت الإيدي والأكشن للريبوزيتوري
                val response = repository.toggleAdminRole(roomId, targetUserId, action)
                if (response.isSuccessful) {
                    Log.d(tag, "تم إرسال أمر تعديل الإشراف بنجاح")
                    // Refetched only now: a fetch started beside the request could still list the old admins.
                    fetchRoomAdmins()
                }
            } catch (e: Exception) {
                Log.e(tag, "فشل تغيير صلاحيات الإشراف: ${e.message}")
            }
        }
    }

    fun updateAdminPrivilege(targetUserId: String, privilegeType: String, isEnabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // مفيش طلب بيتبعت للسيرفر هنا
            val roomId = _currentRoom.value?._id ?: return@launch
        }
    }


    /**
     * Replaces the banned list on success, with an empty list when data is null. Any error keeps
     * the old list.
     */
    fun fetchRoomBannedUsers() {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val roomId = _currentRoom.value?._id ?: return@launch

            try {
                val response = repository.getRoomBannedUsers(roomId)
                if (response.isSuccessful) {
                    val bannedListData = response.body()?.data ?: emptyList()

                    _roomBannedUsers.value = bannedListData
                }
            } catch (e: Exception) {
                // أي خطأ في الاتصال بيتجاهل
            }
        }
    }


    /**
     * Shows the background locally only; saveRoomBackground stores it on the server.
     */
    fun setLocalPreview(url: String) {
        _previewBackground.value = url

    }

    fun cancelPreview() {
        _previewBackground.value = null
    }

    /**
     * Only failures are reported on adminActionState. The local room is not changed here.
     */
    fun saveRoomBackground(backgroundUrl: String) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val roomId = _currentRoom.value?._id ?: return@launch

            try {
                // 🔌 بنبعت الرابط الجديد للريبوزيتوري عشان يحفظه في الباك إند
                val response = repository.updateRoomBackground(roomId, backgroundUrl)
                if (!response.isSuccessful) _adminActionState.emit(Resource.Error("تعذر حفظ الخلفية"))
            } catch (e: Exception) {
                _adminActionState.emit(Resource.Error("لا يوجد اتصال بالسيرفر 📡"))
            }
        }

    }

    // Core States

    fun fetchRoomDetails(roomId: String) {
        // Switching rooms clears every piece of per-room state before the new load, so the screen
        // never mixes two rooms. Calling again with the same id keeps the state and only refreshes
        // it.
        if (this.targetRoomId != roomId) {
            _currentRoom.value = null
            _micSeats.value = emptyList()
            _allChatMessages.value = emptyList()
            fullChatHistory.clear()
            _onlineCount.value = 0
            _audienceList.value = emptyList()
        }
        this.targetRoomId = roomId

        // The socket counter is cleared before connecting. A missing user id or token is passed as
        // "".
        SocketManager.clearInternalCounter()
        SocketManager.connect(sessionManager.getUserId() ?: "", sessionManager.getToken() ?: "")

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // There are three outcomes: room data goes to fetchRoomDetailsSync, a successful
                // reply without data goes to fetchRoomDetailsMissing, and an HTTP error goes to
                // fetchRoomDetailsRedirect. All three run on main. An exception is only logged.
                val response = repository.getRoomDetails(roomId)
                if (response.isSuccessful) {
                    val room = response.body()?.data
                    if (room != null) {
                        withContext(Dispatchers.Main) { fetchRoomDetailsSync(room) }
                    } else {
                        withContext(Dispatchers.Main) { fetchRoomDetailsMissing() }
                    }
                } else {
                    withContext(Dispatchers.Main) { fetchRoomDetailsRedirect() }
                }
            } catch (e: Exception) {
                Log.e(tag, "❌ API Sync Error: ${e.message}")
            }
        }
    }

    fun joinMicDirectly(seatIndex: Int) {
        // This blocks a second join while one is in flight. It is reset on success, on failure, on
        // an exception, and when no room is loaded.
        if (isJoiningMic) return
        // Any recovery job is cancelled and the local state is set to unmuted before the join
        // request starts.
        micRecoveryJob?.cancel()
        isJoiningMic = true
        myCurrentMuteState = false

        viewModelScope.launch(Dispatchers.IO) {
            val roomId = _currentRoom.value?._id ?: run { isJoiningMic = false; return@launch }

            try {
                val response = repository.joinMic(roomId, seatIndex)
                if (response.isSuccessful && response.body()?.data != null) {
                    withContext(Dispatchers.Main) { joinMicDirectlyReset() }
                } else {
                    isJoiningMic = false
                }
            } catch (e: Exception) {
                isJoiningMic = false
                Log.e(tag, "🚨 Join Mic Error: ${e.message}")
            }
        }
    }

    /**
     * The result is always delivered on the main thread. When no room is loaded, the coroutine
     * returns and onResult is never called.
     */
    fun requestMicPermission(seatIndex: Int, onResult: (success: Boolean, message: String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val roomId = _currentRoom.value?._id ?: return@launch
                val response = repository.requestMicPermission(roomId, seatIndex)
                withContext(Dispatchers.Main) { handleMicPermissionResponse(response, onResult) }
            } catch (e: Exception) {
                // Any exception is reported as a failure with the connectivity message.
                withContext(Dispatchers.Main) { handleMicPermissionNetworkError(onResult) }
            }
        }
    }

    /**
     * Only after the server confirms does the String overload leaveMic(myUserId) run on main to
     * update local state; it does not call this method again. A failure changes nothing locally.
     */
    fun leaveMic() {
        viewModelScope.launch(Dispatchers.IO) {
            val roomId = _currentRoom.value?._id ?: return@launch
            val myUserId = sessionManager.getUserId()?.replace("\"", "")?.trim() ?: ""
            try {
                val response = repository.leaveMic(roomId)

                if (response.isSuccessful) {
                    withContext(Dispatchers.Main) { leaveMic(myUserId) }
                }
            } catch (e: Exception) {
                Log.e(tag, "🚨 فشل في مغادرة المايك: ${e.message}")
            }
        }
    }

    /**
     * Sends the current local flag, normally right after optimisticToggleMute has flipped it.
     * Failures leave the server and the local state out of step without any notice.
     */
    fun toggleLocalMic() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val roomId = _currentRoom.value?._id ?: return@launch
                repository.toggleSelfMute(roomId, getMyCurrentMuteState())
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }
    /**
     * قائمة الرسائل المعلقة
     */
    /**
     * إرسال الرسائل المعلقة واحدة تلو الأخرى وحذف كل رسالة بعد تأكيد إرسالها
     */
    fun processPersistentQueue() {
        // Does nothing while a drain is running or the queue is empty.
        if (isProcessingQueue || pendingMessagesQueue.isEmpty()) return
        // Raised before launching, so a second call made before the drain starts stops at the
        // guard instead of draining the same queue at the same time.
        isProcessingQueue = true

        // The drain runs on the main thread, where messages are queued, and takes the head of the
        // queue each time, so messages added while an ack is awaited are sent after it.
        viewModelScope.launch {
            val room = _currentRoom.value ?: run { isProcessingQueue = false; return@launch }
            val rId = room._id ?: run { isProcessingQueue = false; return@launch }
            val uId = sessionManager.getUserId() ?: ""
            
            // The loop also stops when the socket disconnects. What remains stays queued until a
            // later call, such as the next sendChatMessage made while connected.
            while (pendingMessagesQueue.isNotEmpty() && SocketManager.isConnected()) {
                val msg = pendingMessagesQueue.first()
                
                // استخدام CompletableDeferred لضمان التأكيد قبل الحذف
                val ack = CompletableDeferred<Boolean>()
                // The callback completes the deferred. Any later completion is ignored, because
                // CompletableDeferred keeps only its first value.
                SocketManager.sendMessage(rId, uId, msg.text, msg.type) { success ->
                    ack.complete(success)
                }
                
                // No ack within 5000 ms counts as a failure. The message stays at the head of the
                // queue and is tried first on the next drain.
                val success = withTimeoutOrNull(5000) { ack.await() } ?: false
                if (success) {
                    // Removal happens only after a confirmed send.
                    pendingMessagesQueue.remove(msg)
                    delay(150) // Throttle
                } else {
                    break // توقف عند أول فشل
                }
            }
            // Cleared on every exit from the loop, so a later call can start a new drain.
            isProcessingQueue = false
        }
    }

    /** الموافقة على طلب مايك */
    fun approveMicRequest(targetUserId: String, seatIndex: Int, onResult: (Boolean, String) -> Unit) {
        // approveMicResult interprets the reply on main. An exception calls notifyConnectionLost.
        // With no room loaded, onResult is not called.
        viewModelScope.launch(Dispatchers.IO) {
            val room = _currentRoom.value ?: return@launch
            val rId = room._id ?: return@launch
            try {
                val response = repository.approveMicRequest(rId, targetUserId, seatIndex)
                withContext(Dispatchers.Main) {
                    approveMicResult(response, this@RoomViewModel, targetUserId, onResult)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    notifyConnectionLost(onResult)
                }
            }
        }
    }

    /** إسكات المستخدم */
    fun forceMuteUser(targetUserId: String) {
        // Fire and forget: neither the reply nor an exception reaches the user.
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
        // Only the log records the outcome. The invited user learns of it through the
        // mic_invitation event.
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
        // Fire and forget, like forceMuteUser. Seats change only when the server pushes the
        // update.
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
        // Only failures are reported. A successful kick emits nothing here.
        viewModelScope.launch(Dispatchers.IO) {
            val room = _currentRoom.value ?: return@launch
            val rId = room._id ?: return@launch
            try {
                val response = repository.kickUser(rId, targetUserId)
                if (!response.isSuccessful) _adminActionState.emit(Resource.Error("تعذر طرد المستخدم"))
            } catch (e: Exception) { _adminActionState.emit(Resource.Error("لا يوجد اتصال بالسيرفر 📡")) }
        }
    }

    /** حظر المستخدم من الغرفة */
    fun banUser(targetUserId: String) {
        // A successful ban refreshes the banned list and then reports success. Failures and
        // exceptions report an Error.
        viewModelScope.launch(Dispatchers.IO) {
            val room = _currentRoom.value ?: return@launch
            val rId = room._id ?: return@launch
            try {
                val response = repository.banUser(rId, targetUserId)
                if (response.isSuccessful) {
                    fetchRoomBannedUsers()
                    _adminActionState.emit(Resource.Success("تم الحظر"))
                } else {
                    _adminActionState.emit(Resource.Error("تعذر حظر المستخدم"))
                }
            } catch (e: Exception) { _adminActionState.emit(Resource.Error("لا يوجد اتصال بالسيرفر 📡")) }
        }
    }

    // ─── Socket.IO ────────────────────────────────────────────────────

    fun observeSocketEvents() {
        // Each listen call records its handler for removal in onCleared. The three count handlers
        // differ only in which key they read first.
        listen("mic_invitation") { handleInviteEvent(this, it) }
        listen("online_count_updated") { handleOnlineCountEvent(this, it) }
        listen("user_joined_room") { handleOnLineCountEvent(this, it) }
        // user_left_room has two listeners, registered here and later in this method. Both run for
        // each event: this one updates the count, and the other drops the leaver's mic request.
        listen("user_left_room") { handleOnLineCountBackupEvent(this, it) }
        listen("mic_invite_declined") { handleHostGuestEvent(this, it) }

        viewModelScope.launch(Dispatchers.IO) {
            // Each gift pushed by the server is passed to SocketDataCollector on IO.
            SocketManager.giftReceivedFlow.filterIsInstance<JSONObject>().collect(SocketDataCollector(this@RoomViewModel))
        }

        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels an unfinished rejoin and resync when another reconnect
            // arrives. The room is joined again before its state is fetched.
            SocketManager.socketReconnectedFlow.collectLatest {
                observeSocketConnected(true)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest drops unfinished vote processing when a newer reaction arrives.
            SocketManager.roomReactionFlow.filterIsInstance<JSONObject>().collectLatest { data ->
                observeSpotlightVotes(data)
            }
        }

        listen("mic_request_rejected") { handleMicRejectEvent(this, it) }

        viewModelScope.launch(Dispatchers.IO) {
            // Every user-joined-mic payload is applied to the seats in arrival order.
            SocketManager.userJoinedMicFlow.filterIsInstance<JSONObject>().collect { data ->
                handleSeatUpdate(data)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.micForceOffFlow.filterIsInstance<JSONObject>().collect { data ->
                handleSeatDowngrade(data)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Every incoming chat message is handled in order. collect rather than collectLatest
            // means none are skipped.
            SocketManager.newMessageFlow.filterIsInstance<JSONObject>().collect { data ->
                handleIncomingChatMessage(data)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest: a newer clear or history push cancels the handling of an older one
            // that is still running.
            SocketManager.chatClearedFlow.collectLatest { data ->
                resetChatIfCurrentRoom(data)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.roomChatHistoryFlow.collectLatest { data ->
                loadChatHistory(data)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.roomUserKickedFlow.filterIsInstance<JSONObject>().collectLatest { data ->
                handleAdminAction(data)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.roomConfigUpdatedFlow.filterIsInstance<JSONObject>().collect { data ->
                handleSocketEvent(data)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.userConnectionLostFlow.filterIsInstance<JSONObject>().collect { data ->
                handlePeerOffline(data)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.userConnectionRestoredFlow.filterIsInstance<JSONObject>().collect { data ->
                handlePeerReconnected(data)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.adminToggledFlow.filterIsInstance<JSONObject>().collect { data ->
                val uid = data.optString("userId", data.optString("targetUserId")).replace("\"", "").trim()
                // Only the user whose role changed is told; "add" grants, anything else revokes.
                if (uid == sessionManager.userId?.replace("\"", "")?.trim()) {
                    announceAdminRoleChange(data.optString("action"))
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.micRequestReceivedFlow.collect { data ->
                handleMicRequestEvent(data)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.emojiReceivedFlow.filterIsInstance<JSONObject>().collect { data ->
                handleEmojiEvent(data)
            }
        }

        listen("user_chat_mute_toggled") { handleActionEvent(this, it) }
        listen("user_left_room") { handleUserLeftEvent(this, it) }
        listen("user_left_mic") { handleSeatLeaveEvent(this, it) }

        viewModelScope.launch(Dispatchers.IO) {
            SocketManager.globalNotificationFlow.filterIsInstance<JSONObject>().collect(AdminMessageCollector(this@RoomViewModel))
        }

        // Daily gem counts pushed by the server reach the seats through handleGemsUpdateEvent.
        listen("UPDATE_DAILY_GEMS") { handleGemsUpdateEvent(this, it) }
    }

    // ==========================================
    // 1. متغيرات الحالة الأساسية والخدمات (DI)
    // ==========================================

    // ==========================================
    // 2. بناء مراكز الاستقبال (Receivers Registry Engine)
    // ==========================================

    companion object {

        // 👑 رادار إشعار المضيف (Host Guest Receiver)
        @JvmStatic
        fun handleHostGuestEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            // Handles mic_invite_declined. Only the host named in "hostId" is told, and a missing
            // "guestName" is replaced by a default name.
            if (args.isEmpty()) return
            val data = args[0] as JSONObject

            val targetHostId = data.optString("hostId").replace("\"", "").trim()
            val myId = viewModel.sessionManager.getUserId()?.replace("\"", "")?.trim()

            if (targetHostId == myId) {
                val guestName = data.optString("guestName", "المستخدم")

                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.announceGuestWaiting(guestName)

                }
            }
        }

        // 🎙️ [الرادار الرابع]: رادار خفض حقوق المايك (Seat Downgrade Receiver)
        @JvmStatic
        fun handleSeatDowngradeEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            // Missing fields default to "", false and 0. A user without a session id is passed as
            // "".
            if (args.isEmpty()) return
            val data = args[0] as JSONObject

            val targetUserId = data.optString("targetUserId")
            val downgrade = data.optBoolean("downgradeToSubscriber", false)
            val seatIndex = data.optInt("seatIndex")
            val myId = viewModel.sessionManager.getUserId()?.replace("\"", "")?.trim()

            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.micSeatDowngrade(targetUserId, myId ?: "", downgrade, seatIndex)
            }
        }

        // 🚫 [الرادار الخامس]: رادار رفض رفع اليد (Mic Rejection Receiver)
        @JvmStatic
        fun handleMicRejectEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            // Only the rejected user reacts. The countdown stops and drops to 0, so that user can
            // send a new request at once.
            if (args.isEmpty()) return
            val data = args[0] as JSONObject

            val rejectedUserId = data.optString("userId").replace("\"", "").trim()
            val myId = viewModel.sessionManager.getUserId()?.replace("\"", "")?.trim()

            if (rejectedUserId == myId) {
            viewModel.micTimerJob?.cancel()
            viewModel._micCooldownSeconds.value = 0
            viewModel.lastMicRequestTimestamp = 0L

                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.emitMicRejection(data)
                }
            }
        }

        @JvmStatic
        fun handleInviteEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
        // Handles mic_invitation. Only the invited user sees it, and missing inviter fields
        // default to a host label, "" and "".
        if (args.isNotEmpty()) {
        val data = args[0] as JSONObject
        val targetUserId = data.optString("targetUserId").replace("\"", "").trim()
        val myId = viewModel.sessionManager.getUserId()?.replace("\"", "")?.trim()

        if (targetUserId == myId) {
        val inviterName = data.optString("inviterName", "المضيف")
        val inviterAvatar = data.optString("inviterAvatar", "")
        val inviterId = data.optString("inviterId", "")

            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.emitMicInvite(inviterId,inviterName, inviterAvatar)
            }
        }
            }
        }

        // 🎭 [الرادار القصير]: رادار التمويهات والأكشن (Seat Action Receiver)
        @JvmStatic
        fun handleActionEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            // An empty target is ignored. Any exception, including a payload that is not a
            // JSONObject, is swallowed.
            if (args.isNotEmpty()) {
                try {
                    val data = args[0] as JSONObject
                    val targetUserId = data.optString("targetUserId").replace("\"", "").trim()
                    val action = data.optString("action")

                    if (targetUserId.isNotEmpty()) {
                        viewModel.viewModelScope.launch {
                            viewModel.updateMutedUsers(action, targetUserId)
                        }
                    }
                } catch (e: Exception) { }
            }
        }

        // 🚪 [الرادار الأول]: رادار مغادرة المستمع (User Exit Receiver)
        @JvmStatic
        fun handleUserLeftEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            // A leaver's pending mic request is removed so that the host's list drops users who
            // left. The id comes from "userId", or from "user" when that is missing.
            if (args.isNotEmpty()) {
                val data = args[0] as JSONObject
                // قراءة userId مع الرجوع إلى user عند غيابه
                val leftUserId = data.optString("userId", data.optString("user")).replace("\"", "").trim()

                if (leftUserId.isNotEmpty()) {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        viewModel.removeMicRequest(leftUserId)
                    }
                }
            }
        }

        // 🎙️ [الرادار الثاني]: رادار نزول المايك (Seat Leave Receiver)
        @JvmStatic
        fun handleSeatLeaveEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            // A missing seat index becomes -1, and a missing user id becomes "".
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
                    viewModel.micLeaveUpdate(leftUserId, myId ?: "", seatIndex)

                }
            }

        }

        // 💎 [الرادار الأخير الجديد]: رادار ترصيد الماسات اليومية الحي (Gems Update Receiver)
        @JvmStatic
        fun handleGemsUpdateEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            // Seat gems are set from "dailyGems", or 0 when that is missing. An exception is
            // logged.
            if (args.isNotEmpty()) {
                try {
                    val data = args[0] as JSONObject
                    val targetUserId = data.optString("userId").replace("\"", "").trim()
                    val newDailyGems = data.optInt("dailyGems", 0)

                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        viewModel.updateMicSeatGems(targetUserId, newDailyGems)
                    }
                } catch (e: Exception) {
                    Log.e(viewModel.tag, "🚨 خطأ في استقبال تحديث عداد الماي: ${e.message}")
                }
            }
        }

        // 1️⃣ رادار عداد المتواجدين (onlineCount أولاً ثم onLineCount)
        @JvmStatic
        fun handleOnlineCountEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            // Prefers "onlineCount". For the payload {"onlineCount":5,"onLineCount":7} this gives
            // 5, the other two handlers give 7, and a payload with neither key gives 0.
            if (args.isNotEmpty()) {
                val data = args[0] as JSONObject
                val count = data.optInt("onlineCount", data.optInt("onLineCount", 0))

                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.setOnlineCount(count)
                }
            }
        }

        // 2️⃣ رادار عداد المتواجدين (onLineCount أولاً ثم onlineCount)
        @JvmStatic
        fun handleOnLineCountEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            // Reads "onLineCount" first, then "onlineCount", then 0. It is used for
            // user_joined_room.
            if (args.isNotEmpty()) {
                val data = args[0] as JSONObject
                val count = data.optInt("onLineCount", data.optInt("onlineCount", 0))

                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.setOnlineCount(count)
                }
            }
        }

        // 3️⃣ رادار عداد المتواجدين الاحتياطي (onLineCount أولاً ثم onlineCount)
        @JvmStatic
        fun handleOnLineCountBackupEvent(viewModel: RoomViewModel, args: Array<out Any?>) {
            // Same key order as handleOnLineCountEvent. It is used for user_left_room.
            if (args.isNotEmpty()) {
                val data = args[0] as JSONObject
                val count = data.optInt("onLineCount", data.optInt("onlineCount", 0))

                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.setOnlineCount(count)
                }
            }
        }
    }

    /**
     * Publishes only when a seat actually changes, which avoids needless emissions and cache
     * writes. Muting also stops speaking and sets audioLevel to 0: a speaking seat at level 60
     * becomes silent at 0. Unmuting keeps both values.
     */
    fun updateMicSeatMuteStatus(targetUserId: String, isMuted: Boolean) {
        val cleanTargetId = targetUserId.replace("\"", "").trim()
        var isChanged = false

        val newList = _micSeats.value.map { seat ->
            val seatUserId = seat.user?.id?.replace("\"", "")?.trim()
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

        if (isChanged) {
            _micSeats.value = newList
            _currentRoom.value?.let { repository.updateCache(it.copy(seats = newList)) }
        }
    }
 /**
  * A local change only. The server is updated by updateRoomSettings.
  */
 fun updateRoomTitle(newTitle: String) {
        _currentRoom.value = _currentRoom.value?.copy(title = newTitle)
    }

     /**
      * Needs a loaded room and a live socket, otherwise nothing changes. The local counters move
      * before the server answers, and any value other than "like" follows the dislike branches.
      * Example: 3 likes, 1 dislike and myVote "dislike", then a like, gives 4, 0 and "like".
      */
     fun sendSpotlightReaction(reactionType: String) {
        val roomId = _currentRoom.value?._id ?: return
            if (!com.galnobex.live.utils.SocketManager.isConnected()) return

            val payload = org.json.JSONObject().apply {
            put("roomId", roomId)
            put("reactionType", reactionType)
        }
            com.galnobex.live.utils.SocketManager.emit("send_reaction", payload)

            // 🔥 [التحديث التفاؤلي]: نعدل شكل العداد محلياً فوراً قبل ما الـ Socket يرد
            val current = _spotlightVotesState.value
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
     * Uses the room's maxSeats, or 8 when no room is loaded, as at init. That gives 8 unlocked,
     * unmuted, empty seats with indices 0 to 7.
     */
    fun initializeEmptySeats() {
        val max = _currentRoom.value?.maxSeats ?: 8
        _micSeats.value = List(max) { index ->
            MicSeat(index = index, user = null, isMuted = false, isLocked = false, isSpeaking = false)
        }
    }

    /**
     * Fetches the room and applies it on main. A failure or a reply without data is ignored
     * silently.
     */
    fun syncRoomState(roomId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getRoomDetails(roomId)
                if (response.isSuccessful && response.body()?.data != null) {
                    val freshRoomData = response.body()?.data

                    withContext(Dispatchers.Main) {
                        freshRoomData?.let { applyRoomState(it) }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }
    /**
     * This ViewModel's own socket listeners are removed so their handlers stop reaching it after
     * it is cleared; SocketManager's listeners for the same events stay. super.onCleared runs
     * last, after all jobs are cancelled.
     */
    public override fun onCleared() {
        // Every running job and every cached list is dropped before the listeners are removed.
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
        socketListeners.forEach { (event, listener) -> SocketManager.off(event, listener) }
        socketListeners.clear()
        super.onCleared()
    }
    /**
     * With no loaded room the text is dropped. Otherwise a pending message with a "temp_" id based
     * on the time in milliseconds is shown at once, and it is queued for sending.
     */
    fun sendChatMessage(content: String, messageType: String) {
        val room = _currentRoom.value

        if (room?._id != null) {

            // 1. استخراج بيانات المستخدم
            val userId = sessionManager.getUserId() ?: ""
            val userName = sessionManager.getUserName() ?: "مستخدم"
            val userAvatar = sessionManager.getUserAvatar() ?: ""

            // 2. صناعة الرسالة وإضافتها للعرض
            val tempId = "temp_${System.currentTimeMillis()}"
            val myChatMsg = ChatMessage(
                id = tempId,
                senderId = userId,
                senderSolanId = sessionManager.getUser()?.solanId,
                senderName = userName,
                senderAvatar = userAvatar,
                text = content,
                isPending = true,
                type = messageType
            )




            fullChatHistory.add(myChatMsg)
            // History keeps at most 100 messages, dropping the oldest first. The view shows only
            // the last currentDisplayLimit of them, so with the default 10 the 101st message
            // evicts the first and the newest 10 are shown.
            if (fullChatHistory.size > 100) fullChatHistory.removeAt(0)
            _allChatMessages.value = fullChatHistory.takeLast(currentDisplayLimit)

            // 3. الإرسال الموحد 🔥 (سيتم تخزينه في الصف إذا لم يتصل، وإرساله فوراً إذا كان متصلاً)
            pendingMessagesQueue.add(myChatMsg)
            // Offline, the message only waits in the queue. The next connected call drains it.
            if (SocketManager.isConnected()) {
                processPersistentQueue()
            }
        }
    }
    /**
     * The socket connection stands in for network availability. The toast must run on the main
     * thread, so callers call this from main.
     */
    fun uploadAndSendChatImage(context: Context, imageUri: Uri) {

        if (!SocketManager.isConnected()) {
            android.widget.Toast.makeText(context, "لا يوجد اتصال بالإنترنت لإرسال الصورة 📡", android.widget.Toast.LENGTH_SHORT).show()
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            UploadAndSendChatImage(context, imageUri, this@RoomViewModel)()
        }
    }
    /**
     * Local chat is cleared only after the server confirms. A failure changes nothing.
     */
    fun clearRoomChat() {
        val roomId = _currentRoom.value?._id ?: return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.clearRoomChat(roomId)
                if (response.isSuccessful) {
                    withContext(Dispatchers.Main){
                        clearRoomChat(this@RoomViewModel)
                    }
                }
            } catch (e: Exception) {

            }
        }
    }
    /**
     * Replaces the backgrounds on success, with an empty list when data is null. Errors keep the
     * old list.
     */
    fun fetchRoomBackgrounds() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getRoomBackgrounds()
                if (response.isSuccessful && response.body() != null) {
                    _roomBackgrounds.value = response.body()?.data ?: emptyList()
                }
            } catch (e: Exception) {

            }
        }
    }
    /**
     * Compresses the picked image with ImageUtils.compressImage(…, 1920), uploads it as the
     * "image" part with the room id, and shows a toast on success. The compressed copy is deleted
     * in finally on every path.
     */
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

                if (compressedFile == null || !compressedFile.exists()) {
                    return@launch
                }

                val requestFile = compressedFile.asRequestBody("image/jpeg".toMediaTypeOrNull())



                val filePart = MultipartBody.Part.createFormData("image", compressedFile.name, requestFile)
                val roomIdPart = roomId.toRequestBody("text/plain".toMediaTypeOrNull())
                val response = repository.uploadRoomAvatar(roomIdPart, filePart)

                if (response.isSuccessful) {
                    withContext(Dispatchers.Main){
                        UpdateRoomAvatarToast(context)()
                    }
                }
            } catch (e: Exception) {
                Log.e(tag, "🚨 [Room Avatar] Critical Error: ${e.message}")
            } finally {
                compressedFile?.let {
                    if (it.exists()) it.delete()
                }
            }
        }
    }

    // تعريف لتخزين الـ Job الذي يدير الإرسال الدوري

    fun uploadRoomBackground(context: Context, imageUri: Uri) {
        // 🔥 سطر الحماية الأول (حماية سريعة لتجنب فتح الـ Thread لو مفيش نت)
        if (!com.galnobex.live.utils.SocketManager.isConnected()) {
            android.widget.Toast.makeText(context, "لا يوجد اتصال بالإنترنت 📡", android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        // ✅ تشغيل الرفع في الخلفية (Background Thread) هنا فقط!
        viewModelScope.launch(Dispatchers.IO) {
            // Follows the same flow as updateRoomAvatar but calls uploadRoomBackgroundFile.
            // Failures are silent, and the compressed copy is removed in finally.
            val roomId = _currentRoom.value?._id ?: return@launch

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
                    finalFile.delete()
                }
            }
        }
    }

    /**
     * The password is sent only for a locked room with a non-empty password. The local title,
     * notice and lock state change only after the server accepts. A failure is only logged.
     */
    fun updateRoomSettings(newName: String, newNotice: String, isLocked: Boolean, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val roomId = _currentRoom.value?._id ?: return@launch

            // 1. نجهز "طرد" الإعدادات الجديدة للسيرفر
            val updateMap = HashMap<String, Any>()
            updateMap["roomId"] = roomId
            updateMap["title"] = newName
            updateMap["notice"] = newNotice
            updateMap["isLocked"] = isLocked
            updateMap["type"] = "room_info"
            if (isLocked && password.isNotEmpty()) {
                updateMap["password"] = password
            }

            try {
                // 2. نطرد الأوردر للسيرفر
                val response = repository.updateRoomConfig(updateMap)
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
        // Sends only roomId and isLocked=false. Local state is unlocked only after the server
        // agrees.
        viewModelScope.launch(Dispatchers.IO) {
            val roomId = _currentRoom.value?._id ?: return@launch

            val updateMap = HashMap<String, Any>()
            updateMap["roomId"] = roomId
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
     * Order: reset mute and the grace jobs, stop the heartbeat, leave the mic over the API, leave
     * the room over the socket, wait 300 ms, clear the cache, then reset on main. A room with no
     * finalId skips all of it.
     */
    fun leaveRoom() {
        viewModelScope.launch(Dispatchers.IO) {
            // 🔥 نستخدم getFinalId عشان نضمن إننا بنبعت الـ ID الصحيح للسيرفر
            val finalId = _currentRoom.value?.finalId?.takeIf { it.isNotEmpty() } ?: return@launch

            // 1. تنظيف الذاكرة
            setMyCurrentMuteState(false)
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
                leaveRoomReset()
            }
        }
    }

    /**
     * The notice is added as an ordinary text message with sender id "ROOM_NOTICE" and timestamp
     * 0, and takes part in the same 100-message cap as other messages.
     */
    fun showRoomNoticeInChat(noticeText: String) {
        val noticeId = "notice_${System.currentTimeMillis()}"
        val noticeMessage = ChatMessage(
            id = noticeId,
            senderId = "ROOM_NOTICE",
            senderSolanId = null,
            senderName = "** نبذة الغرفة **",
            senderAvatar = null,
            text = noticeText,
            timestamp = 0L,

            type = "text"
        )

        fullChatHistory.add(noticeMessage)
        if (fullChatHistory.size > 100) fullChatHistory.removeAt(0)
        // نطلع آخر الرسائل "حسب الرقم" ليعرضها بداية من النبذة ✨
        _allChatMessages.value = fullChatHistory.takeLast(currentDisplayLimit)
    }

    /**
     * runRoomHeartbeat runs in this job until stopRoomHeartbeat or onCleared cancels it.
     */
    fun startRoomHeartbeat(roomId: String) {
        heartbeatJob?.cancel()

        // 🔥 بنشغله ونخزنه في الجوب
        heartbeatJob = viewModelScope.launch(Dispatchers.IO) {
            runRoomHeartbeat(roomId)
        }
    }

    /**
     * Safe to call when nothing runs; the null check makes it a no-op.
     */
    fun stopRoomHeartbeat() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }


    /**
     * 🚩 إرسال البلاغ الكامل عبر API الصور
     */
    suspend fun submitUserReport(targetUserId: String, targetSolanId: String, reason: String, imageFile: File?) {
        // Returns without sending when there is no room, no room id or no session id. The
        // reporter's solanId falls back to the reporter id.
        val room = _currentRoom.value ?: return
        val roomId = room._id ?: return
        val reporterId = sessionManager.getUserId() ?: return
        val reporterSolanId = sessionManager.getUser()?.solanId ?: reporterId

        // Waits for the upload: the caller deletes the image file once this returns.
        withContext(Dispatchers.IO) {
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

    /**
     * Only non-null profile data is posted. A failure keeps the profile shown before.
     */
    fun fetchUserProfile(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getUserProfile(userId)
                if (response.isSuccessful) {
                    val fullUser = response.body()?.data
                    fullUser?.let { _selectedUserProfile.postValue(it) }
                }
            } catch (_: Exception) { }
        }
    }

    /**
     * Must be called on the main thread, because it assigns value directly.
     */
    fun clearSelectedUserProfile() {
        _selectedUserProfile.value = null
    }

    /**
     * Page 1 replaces the list and later pages append to it, without removing duplicates. A
     * failure leaves the list as it was.
     */
    fun fetchAudienceList(page: Int = 1) {
        viewModelScope.launch(Dispatchers.IO) {
            val finalRoomId = _currentRoom.value?.finalId ?: return@launch
            try {
                val response = repository.getRoomAudience(finalRoomId, page)
                if (response.isSuccessful) {
                    val newData = response.body()?.data ?: emptyList()
                    if (page == 1) {
                        _audienceList.value = newData
                    } else {
                        _audienceList.value = _audienceList.value.toMutableList().apply {
                            addAll(newData)
                        }
                    }
                }
            } catch (_: Exception) { }
        }
    }

    /**
     * Fetches once. A non-empty list skips the request, and onCleared empties it.
     */
    fun fetchEmojisList() {
        if (_emojisList.value.isNotEmpty()) return

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getEmojisList()
                if (response.isSuccessful && response.body()?.data != null) {
                    _emojisList.value = response.body()?.data ?: emptyList()
                }
            } catch (_: Exception) { }
        }
    }

    /**
     * Uses finalId rather than _id. Failures are ignored.
     */
    fun sendEmojiToRoom(emojiUrl: String) {
        val finalRoomId = _currentRoom.value?.finalId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                repository.sendEmoji(finalRoomId, emojiUrl)
            } catch (_: Exception) { }
        }
    }

    /**
     * Every theme except the 7-seat one clears liveStream. Seat counts come from the table below,
     * and an unknown id gives 8. The local room changes before the server call and stays changed
     * even if that call fails.
     */
    fun updateRoomThemeOnly(themeId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val currentRoom = _currentRoom.value ?: return@launch
            val mongoId = currentRoom._id ?: return@launch

            if (themeId != "TIKTOK_LIVE") {
                _currentRoom.update { it?.copy(liveStream = null) }
            }

            val newMaxSeats = when (themeId) {
                "CLASSIC_8" -> 8
                "TIKTOK_LIVE" -> 7
                "SQUARE_10" -> 10
                "PANEL_6" -> 6
                "STAGE_1" -> 1
                "VIP_4" -> 4
                else -> 8
            }

            _currentRoom.update { it?.copy(
                roomThemeId = themeId,
                maxSeats = newMaxSeats
            ) }

            // Trim or pad the seat list to the theme's seat count
            _micSeats.update { currentSeats ->
                when {
                    // Shrinking keeps the lowest indices. CLASSIC_8 on 10 seats drops seats 8 and
                    // 9 with their occupants. Growing from 6 to SQUARE_10 adds empty seats 6 to 9.
                    currentSeats.size > newMaxSeats -> currentSeats.take(newMaxSeats)
                    currentSeats.size < newMaxSeats -> {
                        val mutableSeats = currentSeats.toMutableList()
                        for (i in mutableSeats.size until newMaxSeats) {
                            mutableSeats.add(MicSeat(index = i))
                        }
                        mutableSeats
                    }
                    else -> currentSeats
                }
            }

            val requestMap = hashMapOf<String, Any>(
                "roomId" to mongoId,
                "type" to "theme",
                "roomThemeId" to themeId,
                "maxSeats" to newMaxSeats
            )

            try {
                val response = repository.updateRoomConfig(requestMap)
                if (!response.isSuccessful) {
                    Log.e(tag, "⚠️ فشل تحديث الثيم في السيرفر: ${response.message()}")
                }

            } catch (e: Exception) {
                Log.e(tag, "🚨 خطأ حرج أثناء مزامنة الثيم: ${e.message}")
            }
        }
    }

    /**
     * The same compress-and-upload flow as the avatar, using the part name "theme_spotlight".
     * Failures are silent.
     */
    fun uploadThemeSpotlightImage(context: Context, imageUri: Uri) {
        if (!SocketManager.isConnected()) {
            android.widget.Toast.makeText(context, "لا يوجد اتصال بالإنترنت 📡", android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            var compressedFile: java.io.File? = null
            try {
                val roomId = _currentRoom.value?._id ?: return@launch
                compressedFile = com.galnobex.live.utils.ImageUtils.compressImage(context, imageUri, 1920)
                
                if (compressedFile == null || !compressedFile.exists()) return@launch

                val requestFile = compressedFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
                val imagePart = okhttp3.MultipartBody.Part.createFormData("theme_spotlight", compressedFile.name, requestFile)
                val roomIdBody = roomId.toRequestBody("text/plain".toMediaTypeOrNull())

                val response = repository.uploadThemeSpotlight(roomIdBody, imagePart)
                if (response.isSuccessful) {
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

    /**
     * The rejection goes over the socket and the request is removed locally at once, without
     * waiting for a reply.
     */
    fun rejectMicRequest(targetUserId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val roomId = _currentRoom.value?._id ?: return@launch
            try {
                val json = JSONObject()
                json.put("roomId", roomId)
                json.put("targetUserId", targetUserId)
                SocketManager.emit("reject_mic_request", json)
                removeMicRequest(targetUserId)
            } catch (e: Exception) { }
        }
    }

    /**
     * Takes the first empty, unlocked seat in list order. If none exists, an error is shown and no
     * request is made.
     */
    fun acceptMicInvite() {
        val emptySeat = _micSeats.value.find { it.user == null && !it.isLocked }
        if (emptySeat != null) {
            joinMicDirectly(emptySeat.index)
        } else {
            viewModelScope.launch { _adminActionState.emit(Resource.Error("عذراً، جميع المقاعد ممتلئة الآن 🚫")) }
        }
    }

    /**
     * Tells the inviting host over the socket. The host id is sent without quotes, together with
     * my name or a default.
     */
    fun declineMicInvite(hostId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val roomId = _currentRoom.value?.finalId ?: return@launch
            try {
                val json = JSONObject()
                json.put("roomId", roomId)
                val cleanHostId = hostId.replace("\"", "").trim()
                json.put("hostId", cleanHostId)
                json.put("guestName", sessionManager.userName ?: "مستخدم")
                SocketManager.emit("decline_mic_invite", json)
            } catch (e: Exception) { }
        }
    }
}
