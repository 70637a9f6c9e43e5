/*
 * Holds one mic seat's state: its index, the occupying User, and flags and counters.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

/**
 * Only index is fixed; the defaults describe an empty, unmuted, unlocked and silent seat.
 */
data class MicSeat(
    @SerializedName("index")
    val index: Int,

    @SerializedName("user")
    var user: User? = null,

    @SerializedName("isMuted")
    var isMuted: Boolean = false,

    @SerializedName("isLocked")
    var isLocked: Boolean = false,

    @SerializedName("isSpeaking")
    var isSpeaking: Boolean = false,

    @SerializedName("isOffline")
    var isOffline: Boolean = false,

    @SerializedName("audioLevel")
    var audioLevel: Int = 0,

    @SerializedName("dailyGems")
    var dailyGems: Int = 0
)
