/*
 * Returns the assigned seatIndex plus streamToken and streamCallId; each is nullable and defaults
 * to null.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

data class MicJoinResponse(
    @SerializedName("seatIndex")
    val seatIndex: Int? = null,
    @SerializedName("streamToken")
    val streamToken: String? = null,
    @SerializedName("streamCallId")
    val streamCallId: String? = null
)
