package com.galnobex.live.ui.room.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnobex.live.data.models.MicSeat
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.models.User
import com.galnobex.live.data.repository.RoomsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RoomViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = RoomsRepository.getInstance(application.applicationContext)

    private val tag = "RoomViewModel"

    private val _selectedUserProfile = MutableLiveData<User?>()

    val _emojisList = MutableStateFlow<List<Any>>(emptyList())
    val emojisList: StateFlow<List<Any>> = _emojisList.asStateFlow()

    private val _audienceList = MutableStateFlow<List<User>>(emptyList())

    private val _currentRoom = MutableStateFlow<RoomModel?>(null)
    val currentRoom = _currentRoom.asStateFlow()

    private val _micSeats = MutableStateFlow<List<MicSeat>>(emptyList())

    fun fetchUserProfile(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getUserProfile(userId)
                if (response.isSuccessful) {
                    val fullUser = response.body()?.data
                    // postValue is used because this runs on the IO dispatcher. A null body keeps
                    // the previous profile.
                    fullUser?.let { _selectedUserProfile.postValue(it) }
                }
            } catch (_: Exception) { }
        }
    }

    fun clearSelectedUserProfile() {
        // Setting value directly requires the main thread.
        _selectedUserProfile.value = null
    }

    fun fetchAudienceList(page: Int = 1) {
        viewModelScope.launch(Dispatchers.IO) {
            val finalRoomId = _currentRoom.value?.finalId ?: return@launch
            try {
                val response = repository.getRoomAudience(finalRoomId, page)
                if (response.isSuccessful) {
                    val newData = response.body()?.data ?: emptyList()
                    // Page 1 replaces the list. Later pages are appended as they arrive, without
                    // removing duplicates.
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

    fun fetchEmojisList() {
        // Runs only while the list is empty. An empty or failed response leaves it empty, so the
        // next call tries again.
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

    fun sendEmojiToRoom(emojiUrl: String) {
        // The room id is read before launching, so a later room change does not redirect this
        // emoji.
        val finalRoomId = _currentRoom.value?.finalId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                repository.sendEmoji(finalRoomId, emojiUrl)
            } catch (_: Exception) { }
        }
    }

    fun updateRoomThemeOnly(themeId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val currentRoom = _currentRoom.value ?: return@launch
            // Without a stored _id, nothing changes, either locally or on the server.
            val mongoId = currentRoom._id ?: return@launch

            // Any theme other than TIKTOK_LIVE drops the live stream locally. This happens before
            // the server call and stays dropped even if that call fails.
            if (themeId != "TIKTOK_LIVE") {
                _currentRoom.update { it?.copy(liveStream = null) }
            }

            // Unknown theme ids fall back to 8 seats, the same as CLASSIC_8.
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
                themeActiveId = themeId,
                maxSpeakers = newMaxSeats
            ) }

            // Trim or pad the seat list to the theme's seat count
            _micSeats.update { currentSeats ->
                when {
                    // Trimming keeps the lowest-indexed seats. Going from 10 to 4 keeps seats 0 to
                    // 3.
                    currentSeats.size > newMaxSeats -> currentSeats.take(newMaxSeats)
                    currentSeats.size < newMaxSeats -> {
                        val mutableSeats = currentSeats.toMutableList()
                        // New seats continue the index sequence. Going from 6 to SQUARE_10 adds
                        // seats 6, 7, 8 and 9.
                        for (i in mutableSeats.size until newMaxSeats) {
                            mutableSeats.add(MicSeat(index = i))
                        }
                        mutableSeats
                    }
                    else -> currentSeats
                }
            }

            // maxSeats is sent together with the theme so the server matches the local seat count.
            val requestMap = hashMapOf(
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
}
