package com.galnobex.live.ui.room.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.galnobex.live.data.models.ChatMessage
import com.galnobex.live.data.repository.RoomsRepository
import com.galnobex.live.data.repository.WalletRepository
import com.galnobex.live.utils.GiftPrefsManager
import com.galnobex.live.utils.SessionManager
import com.galnobex.live.utils.SocketManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class RoomViewModel(
    application: Application,
    private val repository: RoomsRepository,
    private val walletRepository: WalletRepository,
    val sessionManager: SessionManager
) : AndroidViewModel(application) {

    private val tag = "RoomViewModel"
    private val gson = Gson()
    private val prefsManager = GiftPrefsManager(application)
    private val _themeUpdateEvent = MutableSharedFlow<Any>()
    val themeUpdateEvent = _themeUpdateEvent.asSharedFlow()

    var myCurrentMuteState: Boolean = false
    private var heartbeatJob: Job? = null
    private var isProcessingQueue: Boolean = false
    private var isJoiningMic: Boolean = false
    private var isTacticalSwapping: Boolean = false
    private var tacticalSwapJob: Job? = null
    private var lastMicRequestTimestamp: Long = 0
    private var micRecoveryJob: Job? = null
    private var targetRoomId: String? = null

    private var isInitialSocketConnection = true
    /**
     * This is the number of newest messages copied into _allChatMessages on each
     * injectLocalMessage call.
     */
    private var currentDisplayLimit = 10
    private val gracePeriodJobs = mutableMapOf<String, Job>()
    private val fullChatHistory = mutableListOf<ChatMessage>()
    private val pendingMessagesQueue = mutableListOf<Any>()

    private val _currentRoom = MutableStateFlow<RoomResponse?>(null)
    val currentRoom = _currentRoom.asStateFlow()

    private val _micSeats = MutableStateFlow<List<MicSeat>>(emptyList())
    val micSeats = _micSeats.asStateFlow()

    private val _onlineCount = MutableStateFlow(0)
    val onlineCount = _onlineCount.asStateFlow()

    private val _audienceList = MutableStateFlow<List<User>>(emptyList())
    val audienceList = _audienceList.asStateFlow()

    private val _roomAdmins = MutableStateFlow<List<AdminListMember>>(emptyList())
    val roomAdmins = _roomAdmins.asStateFlow()

    private val _roomBannedUsers = MutableStateFlow<List<User>>(emptyList())
    val roomBannedUsers = _roomBannedUsers.asStateFlow()

    private val _availableGifts = MutableStateFlow<List<com.galnobex.live.data.models.Gift>>(emptyList())
    val availableGifts = _availableGifts.asStateFlow()

    private val _pinnedGifts = MutableStateFlow<List<com.galnobex.live.data.models.Gift>>(emptyList())
    val pinnedGifts = _pinnedGifts.asStateFlow()

    private val _giftCategories = MutableStateFlow<List<GiftCategory>>(emptyList())
    val giftCategories = _giftCategories.asStateFlow()

    private val _scrollToBottomEvent = MutableSharedFlow<Any>()
    val scrollToBottomEvent = _scrollToBottomEvent.asSharedFlow()

    private val _allChatMessages = MutableStateFlow<List<ChatMessage>>(emptyList())

    private val _mutedUserIds = MutableStateFlow<Set<String>>(emptySet())

    // Chat messages with those of muted senders filtered out
    private val _privacyShieldMessages: StateFlow<List<ChatMessage>> =
        _allChatMessages.combine(_mutedUserIds) { messages, mutedIds ->
            messages.filter { it.senderId !in mutedIds }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = emptyList()
        )

    /**
     * The filters here and in giftLuckMessages are exact complements. Every unmuted message lands
     * in exactly one of the two lists.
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
     * The user id is read again only when the muted set emits. A session change on its own does
     * not re-evaluate this flag.
     */
    val isMeMuted = _mutedUserIds.map { mutedList ->
        mutedList.contains(sessionManager.getUserSession().userId)
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    private val _selectedThemeName = MutableStateFlow("\u0627\u0644\u062f\u064a\u0648\u0627\u0646\u064a\u0629")
    val selectedThemeName = _selectedThemeName.asStateFlow()

    private val _roomBackgrounds = MutableStateFlow<List<RoomBackground>>(emptyList())
    val roomBackgrounds = _roomBackgrounds.asStateFlow()

    private val _previewBackground = MutableStateFlow<RoomBackground?>(null)
    val previewBackground = _previewBackground.asStateFlow()

    private val _emojisList = MutableStateFlow<List<com.galnobex.live.data.models.AppEmoji>>(emptyList())
    val emojisList = _emojisList.asStateFlow()
    private val _spotlightVotesState = MutableStateFlow(SpotlightVoteState())
    val spotlightVotesState = _spotlightVotesState.asStateFlow()

    val userCoins = MutableStateFlow<Long>(0)

    private val _selectedUserProfile = MutableLiveData<User?>()
    val selectedUserProfile: LiveData<User?>
        get() = _selectedUserProfile

    private val _micRequestsList = MutableStateFlow<List<MicRequest>>(emptyList())
    val micRequestsList = _micRequestsList.asStateFlow()

    private val _micInviteEvent = MutableSharedFlow<Any>()
    val micInviteEvent = _micInviteEvent.asSharedFlow()

    private val _createRoomState = MutableSharedFlow<Any>()
    val createRoomState = _createRoomState.asSharedFlow()

    private val _micRequestRejectedEvent = MutableSharedFlow<Any>()
    val micRequestRejectedEvent = _micRequestRejectedEvent.asSharedFlow()

    private val _emojiAnimationEvent = MutableSharedFlow<Any>()
    val emojiAnimationEvent = _emojiAnimationEvent.asSharedFlow()

    private val _voiceCommandEvent = MutableSharedFlow<Any>()
    val voiceCommandEvent = _voiceCommandEvent.asSharedFlow()

    private val _mentionUserEvent = MutableSharedFlow<Any>()
    val mentionUserEvent = _mentionUserEvent.asSharedFlow()

    private val _incomingMentionEvent = MutableSharedFlow<Any>()
    val incomingMentionEvent = _incomingMentionEvent.asSharedFlow()

    private val _scrollToMessageEvent = MutableSharedFlow<Any>()
    val scrollToMessageEvent = _scrollToMessageEvent.asSharedFlow()

    private val _adminActionState = MutableSharedFlow<Any>()
    val adminActionState = _adminActionState.asSharedFlow()

    private val _micCooldownSeconds = MutableStateFlow(0)
    val micCooldownSeconds = _micCooldownSeconds.asStateFlow()

    /**
     * This is sixty seconds, expressed in milliseconds.
     */
    private val MIC_REQUEST_COOLDOWN = 60_000L

    init {
        initializeEmptySeats()
        observeSocketEvents()
        loadPinnedGiftsLocally()
        // The collection runs until viewModelScope is cancelled and mirrors each socket count into
        // onlineCount.
        viewModelScope.launch {
            SocketManager.onlineCountFlow.collect { count ->
                _onlineCount.value = count
            }
        }
    }

    fun injectLocalMessage(message: com.galnobex.live.data.models.ChatMessage) {
        fullChatHistory.add(message)
        // History is capped at 100 entries by dropping the oldest. At most one entry is removed
        // per call, so the cap holds only while every insert goes through this path.
        if (fullChatHistory.size > 100) fullChatHistory.removeAt(0)
        // The UI sees only the newest currentDisplayLimit entries. For example, with 100 stored
        // and a limit of 10, entries 91 to 100 are published.
        _allChatMessages.value = fullChatHistory.takeLast(currentDisplayLimit)
    }

    private var micTimerJob: Job? = null

    fun startMicCooldownTimer(seconds: Int) {
        micTimerJob?.cancel()
        // Any running countdown is cancelled first, so restarting replaces the old timer instead
        // of running two decrements at once.
        micTimerJob = viewModelScope.launch {
            _micCooldownSeconds.value = seconds
            // A value of zero or less skips the loop and leaves the published value as given. A
            // value of 3 publishes 3, 2, 1 and then 0 over about three seconds.
            while (_micCooldownSeconds.value > 0) {
                delay(1000)
                _micCooldownSeconds.value -= 1
            }
        }
    }
}
