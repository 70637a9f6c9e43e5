/*
 * Carries a recharge balance, its currency and the recent RechargeTransaction entries parsed from
 * a JSON response.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

data class RechargeDashboardResponse(
    @SerializedName("rechargeBalance") val rechargeBalance: Double,
    @SerializedName("currency") val currency: String,
    @SerializedName("recentTransactions") val recentTransactions: List<RechargeTransaction>
)
