/*
 * Gives a gift pack version and its download url; md5 may be null.
 */
package com.galnobex.live.data.models

data class GiftsPackResponse(
        val version: Int,
        val url: String,
        val md5: String? = null
)
