/*
 * Describes one gift with its price, type, thumbnail, and an optional local path and sound link.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

/**
 * localPath and soundUrl are nullable, so callers must handle gifts that have neither.
 */
data class Gift(
        val id: Int,
        val name: String,
        val price: Int,
        val type: String,
        @SerializedName("thumbnailUrl") val thumbnailUrl: String,
        @SerializedName("localPath") val localPath: String?,
        @SerializedName("soundUrl") val soundUrl: String?
)
