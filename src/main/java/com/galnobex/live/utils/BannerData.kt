/*
 * An immutable gift-banner value; as a data class it gets field-wise equals, hashCode, copy and
 * toString.
 */
package com.galnobex.live.utils

data class BannerData(
    val senderName: String,
    val receiverName: String,
    val giftId: Int,
    val giftName: String,
    val giftUrl: String,
    val roomId: String,
    val quantity: Int,
    val multiplier: Int,
    val winAmount: Double,
    val isLuck: Boolean
)
