package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

/**
 * One entry of GET room/emojis; the url is what room/send-emoji sends back to the room.
 */
data class Emoji(
    @SerializedName(value = "id", alternate = ["_id"]) val id: String,
    @SerializedName("url") val url: String
)
