/*
 * Gson-mapped result of a purchase verification: coins added, resulting gold balance and order
 * identifier.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

data class VerifyPurchaseResponse(
    @SerializedName("addedCoins")
    val addedCoins: Int,
    @SerializedName("newGoldBalance")
    val newGoldBalance: Double,
    @SerializedName("orderId")
    val orderId: String
)
