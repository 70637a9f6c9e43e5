/*
 * Applies real-time room events, delivered as JSON objects, to the RoomViewModel state for the
 * room the user is in. Events for any other room are dropped before any state changes. The event's
 * "type" field selects a branch that updates the room flow, the mic seat list, or both. All
 * updates run on the main dispatcher, and the room with its current seats is then written to the
 * repository cache.
 */
package com.galnobex.live.ui.room.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun RoomViewModel.handleSocketEvent(data: JSONObject) {
    // Quote characters and outer whitespace are stripped from both IDs, so a received value of
    // "\"abc\" " matches a current ID of abc.
    val receivedRoomId = data.optString("roomId").replace("\"", "").trim()
    val currentRoomId = _currentRoom.value?.finalId?.replace("\"", "")?.trim() ?: ""
    // When no room is loaded, the current ID is empty, so only an event with an empty or missing
    // roomId gets past this check.
    if (receivedRoomId != currentRoomId) return

    val type = data.optString("type")

    withContext(Dispatchers.Main) {
        when (type) {
            "background" -> {
                _previewBackground.value = null
                val bgData = data.optJSONObject("data")
                // A nested "data" object supplies the URL, size and MIME type; otherwise only the
                // top-level URL is used.
                val asset = if (bgData != null) {
                    com.galnobex.live.data.models.MediaAsset(
                        bgData.optString("url"),
                        bgData.optLong("size", 0L),
                        bgData.optString("mimeType")
                    )
                } else {
                    com.galnobex.live.data.models.MediaAsset(data.optString("url"))
                }
                _currentRoom.update { it?.copy(roomBackground = asset) }
                _currentRoom.value = _currentRoom.value?.copy()
            }

            "avatar" -> {
                val asset = com.galnobex.live.data.models.MediaAsset(data.optString("url", ""), 0L, "image/jpeg")
                _currentRoom.update { it?.copy(roomImage = asset).also { r -> r?.let { room -> repository.updateCache(room) } } }
                _currentRoom.value = _currentRoom.value?.copy()
            }

            "theme_spotlight" -> {
                val spotlightData = data.optJSONObject("data")
                // A missing "data" object sets the spotlight image to null.
                val asset = spotlightData?.let {
                    com.galnobex.live.data.models.MediaAsset(
                        it.optString("url"),
                        it.optLong("size", 0L),
                        it.optString("mimeType")
                    )
                }
                _currentRoom.update { it?.copy(themeSpotlightImage = asset) }
                _currentRoom.value = _currentRoom.value?.copy()
            }

            "room_info", "theme" -> {
                val currentRoom = _currentRoom.value
                val currentTheme = currentRoom?.roomThemeId ?: "CLASSIC_8"
                // The roomThemeId field wins, then theme, then the current theme, then CLASSIC_8;
                // with neither field and no room loaded, the result is CLASSIC_8.
                val newTheme = data.optString("roomThemeId", data.optString("theme", currentTheme))
                val newMaxSeats = data.optInt("maxSeats", currentRoom?.maxSeats ?: 8)

                // This block runs after the cache write at the end of the enclosing block, so it
                // writes the cache again once the seats are resized.
                viewModelScope.launch(Dispatchers.Main) {
                    _currentRoom.update { it?.copy(roomThemeId = newTheme, maxSeats = newMaxSeats) }
                    // Settings sent by another admin carry the title, notice and lock as well.
                    if (type == "room_info") _currentRoom.update { it?.copy(title = data.optString("title", it.title ?: ""), notice = data.optString("notice", it.notice ?: ""), isLocked = data.optBoolean("isLocked", it.isLocked)) }
                    
                    _micSeats.update { currentSeats ->
                        val newSeats = currentSeats.toMutableList()
                        
                        // Going from 8 seats to 6 keeps the first six; going from 8 to 10 adds
                        // empty, unlocked seats with indices 8 and 9.
                        if (newSeats.size > newMaxSeats) {
                            newSeats.take(newMaxSeats)
                        } else if (newSeats.size < newMaxSeats) {
                            for (index in newSeats.size until newMaxSeats) {
                                newSeats.add(com.galnobex.live.data.models.MicSeat(index = index, user = null, isLocked = false))
                            }
                            newSeats
                        } else {
                            newSeats
                        }
                    }
                    
                    if (type == "theme") _themeUpdateEvent.emit(newTheme)
                    _currentRoom.value?.let { repository.updateCache(it.copy(seats = _micSeats.value)) }
                }
            }

            "mic_status" -> {
                val seatIndex = data.optInt("seatIndex")
                val isMuted = data.optBoolean("isMuted")
                val targetUserId = data.optString("targetUserId").replace("\"", "").trim()

                // Only the seat whose index matches changes; a missing seatIndex reads as 0.
                _micSeats.update { seats ->
                    seats.map { if (it.index == seatIndex) it.copy(isMuted = isMuted) else it }
                }

                val currentUserId = sessionManager.getUserId()?.replace("\"", "")?.trim()
                // The voice command is sent only when the event targets this session's user.
                if (targetUserId == currentUserId) {
                    viewModelScope.launch {
                        _voiceCommandEvent.emit(RoomViewModel.VoiceCommand("TOGGLE_MUTE", isMuted.toString()))
                    }
                }
            }

            "seat_lock" -> {
                val seatIndex = data.optInt("seatIndex")
                val isLocked = data.optBoolean("isLocked")
                _micSeats.update { seats ->
                    seats.map { if (it.index == seatIndex) it.copy(user = null, isLocked = isLocked, isSpeaking = false) else it }
                }
            }
        }
        _currentRoom.value?.let { repository.updateCache(it.copy(seats = _micSeats.value)) }
    }
}
