/*
 * Gson-mapped wallet snapshot holding gold, gems and frozen amounts as doubles, plus a currency
 * string.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

data class WalletBalanceResponse(
    @SerializedName("gold")
    val gold: Double,
    @SerializedName("gems")
    val gems: Double,
    @SerializedName("frozen")
    val frozen: Double,
    @SerializedName("currency")
    val currency: String
)
