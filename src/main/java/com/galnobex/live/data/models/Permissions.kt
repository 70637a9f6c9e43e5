/*
 * Gson-mapped agent role flags; since every parameter has a default, keys missing from JSON leave
 * a flag false.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Permissions(
    @SerializedName("isRechargeAgent") var isRechargeAgent: Boolean = false,
    @SerializedName("isHostAgent") var isHostAgent: Boolean = false
) : Serializable
