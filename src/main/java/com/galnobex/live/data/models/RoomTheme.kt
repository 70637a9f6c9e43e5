/*
 * Holds one room theme's id, text, image resource and microphone count.
 */
package com.galnobex.live.data.models

data class RoomTheme(
    val id: String,
    val title: String,
    val description: String,
    val imageRes: Int,
    val micCount: Int
)
