/*
 * One recent recharge entry, with its date and time kept as separate unparsed strings and its
 * amount as an integer.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

data class RechargeTransaction(
    @SerializedName("targetId") val targetId: String,
    @SerializedName("amount") val amount: Int,
    @SerializedName("date") val date: String,
    @SerializedName("time") val time: String
)
