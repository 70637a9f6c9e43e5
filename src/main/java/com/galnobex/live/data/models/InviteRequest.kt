/*
 * Sends solanId to the server under the JSON key targetSolanId.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

data class InviteRequest(
    @SerializedName("targetSolanId")
    val solanId: String
)
