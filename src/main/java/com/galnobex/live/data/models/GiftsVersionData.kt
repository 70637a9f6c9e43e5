/*
 * Same shape as GiftsPackResponse, but the link field is named packUrl; md5 may be null.
 */
package com.galnobex.live.data.models

data class GiftsVersionData(
        val version: Int,
        val packUrl: String,
        val md5: String? = null
)
