/*
 * Request body for creating a room, with each JSON key fixed by SerializedName.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

/**
 * roomType is "audio" unless the caller passes another value.
 */
data class CreateRoomRequest(
        @SerializedName("owner") val owner: String,
        @SerializedName("title") val title: String,
        @SerializedName("roomType") val roomType: String = "audio",
        @SerializedName("coverImage") val coverImage: String
)
