/*
 * Wraps a status code, success flag, message and GiftsVersionData payload.
 */
package com.galnobex.live.data.models

data class GiftsVersionResponse(
    val status: Int,
    val success: Boolean,
    val message: String,
    val data: GiftsVersionData
)
