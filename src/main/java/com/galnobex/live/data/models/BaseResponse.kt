/*
 * Wraps a payload of any type with a numeric status, an optional message and optional forceLogout
 * and reason fields, each read from its JSON key.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: T,
    @SerializedName("forceLogout") val forceLogout: Boolean? = false,
    @SerializedName("reason") val reason: String? = null
)
