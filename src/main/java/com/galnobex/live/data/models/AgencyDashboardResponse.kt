/*
 * Holds the agency dashboard values: identity, gem and USD balances, tier, bonus, progress and
 * optional policy text or image.
 */
package com.galnobex.live.data.models

data class AgencyDashboardResponse(
    val agencyName: String,
    val agencyLogo: String,
    val agencyId: String,
    val balanceGems: Double,
    val balanceUSD: Double,
    val currentTier: String,
    val bonusRatio: String,
    val daysLeft: Int,
    val progressPercentage: Int,
    val progressDetails: String,
    val policyText: String? = null,
    val policyImageUrl: String? = null
)
