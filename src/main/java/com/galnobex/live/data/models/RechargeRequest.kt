/*
 * Recharge request body; the targetId property is written under the JSON key targetSolanId.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

data class RechargeRequest(
    @SerializedName("targetSolanId") val targetId: String,
    @SerializedName("amount") val amount: Int
)
