package com.galnobex.live.ui.room.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.Gift
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.repository.RoomsRepository
import com.galnobex.live.data.repository.WalletRepository
import com.galnobex.live.utils.GiftPrefsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RoomViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = RoomsRepository.getInstance(application)
    private val walletRepository = WalletRepository.getInstance(application)
    private val tag = "RoomViewModel"
    private val prefsManager = GiftPrefsManager(application)

    private val _currentRoom = MutableStateFlow<RoomModel?>(null)
    private val _roomAdmins = MutableStateFlow<List<Any?>>(emptyList())
    val roomAdmins: StateFlow<List<Any?>> = _roomAdmins.asStateFlow()
    private val _availableGifts = MutableStateFlow<List<Gift>>(emptyList())
    private val _pinnedGifts = MutableStateFlow<List<Gift>>(emptyList())
    private val _giftCategories = MutableStateFlow<List<Any?>>(emptyList())
    private val _selectedThemeName = MutableStateFlow<String?>(null)

    // ===================================================================
    // 💰 دالة جلب الرصيد اللحظي
    // ===================================================================
    fun fetchRealTimeBalance() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val res = walletRepository.getMyBalance()
                if (res is Resource.Success) {
                    // A missing balance or missing gold counts as 0.
                    val serverBalance = res.data?.gold?.toLong() ?: 0L
                    withContext(Dispatchers.Main) {
                        applyRealTimeBalance(serverBalance)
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
    private val _spotlightVotesState = MutableStateFlow<Any?>(SpotlightVoteState(0, 0, null))

    fun updateSpotlightVotes(likes: Int, dislikes: Int, myVote: String?) {
        _spotlightVotesState.value = SpotlightVoteState(likes, dislikes, myVote)
    }

    // ===================================================================
    // 🟢 Mentions & Scroll Logic
    // ===================================================================
    private val _mentionUserEvent = MutableSharedFlow<Any?>()

    private val _scrollToMessageEvent = MutableSharedFlow<Any?>()
    fun triggerMention(userName: String) {
        // The trailing space lets typing continue straight after the inserted mention.
        viewModelScope.launch { _mentionUserEvent.emit("@$userName ") }
    }
    fun triggerScrollToMessage(messageId: String) {
        viewModelScope.launch { _scrollToMessageEvent.emit(messageId) }
    }
    // ===================================================================
    // 🎁 Gifts Logic
    // ===================================================================
    fun loadPinnedGiftsLocally() {
        val savedIds = prefsManager.getPinnedGifts()
        // Pins come only from the gifts already loaded, so running this before the catalog arrives
        // clears them.
        val recoveredGifts = _availableGifts.value.filter { savedIds.contains(it.id) }
        _pinnedGifts.value = recoveredGifts
    }
    fun syncPinnedGiftsWithCatalog(catalog: List<Gift>) {
        val savedIds = prefsManager.getPinnedGifts()
        // No saved IDs or an empty catalog leaves the current pins untouched. Otherwise pins
        // follow catalog order, not saved order, and saved IDs absent from the catalog are
        // dropped.
        if (savedIds.isEmpty()) return
        if (catalog.isNotEmpty()) {
            val safePinned = catalog.filter { it.id in savedIds }
            _pinnedGifts.value = safePinned
        }
    }
    fun fetchGifts() {
        // The catalog loads once per ViewModel. A failed load leaves the list empty, so a later
        // call retries.
        if (_availableGifts.value.isNotEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            val res = repository.getGiftsList()
            if (res is Resource.Success) {
                val list = res.data ?: emptyList()
                _availableGifts.value = list
                withContext(Dispatchers.Main) { applyGiftsOnMain(list) }
                // Categories keep the first-seen order of each gift type.
                _giftCategories.value = list.map { it.type }.distinct()
                preloadGifts(list)
            }
        }
    }

    fun pinGift(giftId: Int) {
        val currentList = _pinnedGifts.value.toMutableList()
        // At most four gifts can be pinned; a fifth pin is dropped without any signal, and
        // duplicates or IDs missing from the catalog are ignored too.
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
    fun unpinGift(giftId: Int) {
        val currentList = _pinnedGifts.value.toMutableList()
        currentList.removeAll { it.id == giftId }
        _pinnedGifts.value = currentList
        // Saved even when the ID was not pinned, so storage always matches the in-memory pins.
        prefsManager.savePinnedGifts(currentList.map { it.id })
    }
    // ===================================================================
    // 🎨 Theme Logic & Admin Logic
    // ===================================================================
    fun updateThemeSelection(themeId: String, themeName: String) {
        _selectedThemeName.value = themeName
    }

    fun fetchRoomAdmins() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // With no current room, nothing is fetched and the admin list is kept.
                val roomId = _currentRoom.value?._id ?: return@launch
                val response = repository.getRoomAdmins(roomId)
                if (response.isSuccessful) {
                    // A success with no body or data clears the admins; a failed response keeps
                    // the old list.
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
        if (url.isBlank()) return ""
        var finalUrl = url
        // A leading "//" is a scheme-relative URL, so it gets no base prefix.
        if (url.startsWith("/") && !url.startsWith("//")) {
            finalUrl = "http://203.0.113.10:3000$url"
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
}
