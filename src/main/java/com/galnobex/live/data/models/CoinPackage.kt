/*
 * Holds a coin amount with a price string that starts as "..." and stays mutable.
 */
package com.galnobex.live.data.models

data class CoinPackage(
    val id: String,
    val coins: Int,
    var formattedPrice: String = "..."
)
