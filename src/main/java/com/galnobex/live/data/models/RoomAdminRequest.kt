/*
 * Room admin request body: roomId defaults to empty and every other field to null, and Gson's
 * default settings leave null fields out of the serialized JSON.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

data class RoomAdminRequest(
    @SerializedName("roomId") var roomId: String = "",
    @SerializedName("targetUserId") var targetUserId: String? = null,
    @SerializedName("seatIndex") var seatIndex: Int? = null,
    @SerializedName("action") var action: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("isLocked") var isLocked: Boolean? = null
)
