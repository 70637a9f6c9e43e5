/*
 * Wraps privacy text from the JSON content field; it is empty when that field is absent.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PrivacyResponse(
    @SerializedName("content") val content: String = ""
) : Serializable
