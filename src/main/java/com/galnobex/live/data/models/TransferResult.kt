/*
 * Transfer outcome parsed by Gson: a success flag, a message and the new gem balance.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

data class TransferResult(
    val success: Boolean,
    val message: String,
    @SerializedName("newBalanceGems") val newBalanceGems: Double
)
