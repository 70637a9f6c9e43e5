/*
 * Gson fills the nullable token, refreshToken and user fields from matching JSON keys, leaving
 * them null when a key is absent.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AuthResponse(
    @SerializedName("token") val token: String?,
    @SerializedName("refreshToken") val refreshToken: String?,
    @SerializedName("user") val user: User?
) : Serializable
