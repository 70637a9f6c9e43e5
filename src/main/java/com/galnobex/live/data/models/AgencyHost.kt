/*
 * Holds one host's record as an immutable value with no defaults or logic.
 */
package com.galnobex.live.data.models

data class AgencyHost(
    val id: String,
    val name: String,
    val solanId: String,
    val avatar: String,
    val isOnline: Boolean,
    val micHours: Double,
    val activeDays: Int,
    val earningsGems: Double,
    val joinDate: String
)
