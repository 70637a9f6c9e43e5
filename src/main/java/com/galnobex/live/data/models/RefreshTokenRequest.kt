package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

/**
 * Body of POST auth/refresh-token, sent by SovereignInterceptor when a request gets a 401.
 */
data class RefreshTokenRequest(
    @SerializedName("refreshToken") val refreshToken: String
)
