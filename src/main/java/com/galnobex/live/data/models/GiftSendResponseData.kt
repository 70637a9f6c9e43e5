/*
 * Reply to sending a gift: the sender's new balance as a Long and the total deducted.
 */
package com.galnobex.live.data.models

data class GiftSendResponseData(
    val senderNewBalance: Long,
    val totalDeducted: Int
)
