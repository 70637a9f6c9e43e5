package com.galnobex.live.data.models

/**
 * User balance model - gold and gems
 */
data class UserBalance(
    val gold: Double,
    val gems: Double
)
