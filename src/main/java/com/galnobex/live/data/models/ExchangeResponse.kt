/*
 * Reply to an exchange: gold received, gems deducted and the updated UserBalance.
 */
package com.galnobex.live.data.models

data class ExchangeResponse(
    val receivedGold: Double,
    val deductedGems: Double,
    val currentBalance: UserBalance
)
