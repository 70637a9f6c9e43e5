/*
 * Describes a gift-send request that Gson serializes using the JSON key named on each field.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

/**
 * All eight fields are non-null and have no defaults, so each must be supplied.
 */
data class SendGiftRequest(
    @SerializedName("roomId") val roomId: String,
    @SerializedName("giftId") val giftId: Int,
    @SerializedName("receiverId") val receiverId: String,
    @SerializedName("receiverName") val receiverName: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("signature") val signature: String,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("transactionId") val transactionId: String
)
