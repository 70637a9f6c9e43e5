/*
 * Describes one media file by url, size and mimeType, and is Serializable.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * url and mimeType stay nullable even though their defaults are empty strings.
 */
data class MediaAsset(
    @SerializedName("url")
    val url: String? = "",

    @SerializedName("size")
    val size: Long = 0,

    @SerializedName("mimeType")
    val mimeType: String? = ""
): Serializable
