/*
 * Carries credentials, device details, app version, language and location for a login call, with
 * every field a nullable var that defaults to null.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

/**
 * Any subset of fields can be set after construction; only latitude and longitude are Doubles.
 */
data class LoginRequest(
    @SerializedName("password")
    var password: String? = null,

    @SerializedName("provider")
    var provider: String? = null,

    @SerializedName("phone")
    var phone: String? = null,

    @SerializedName("token")
    var token: String? = null,

    @SerializedName("deviceId")
    var deviceId: String? = null,

    @SerializedName("deviceModel")
    var deviceModel: String? = null,

    @SerializedName("osVersion")
    var osVersion: String? = null,

    @SerializedName("connectionType")
    var connectionType: String? = null,

    @SerializedName("appVersion")
    var appVersion: String? = null,

    @SerializedName("language")
    var language: String? = null,

    @SerializedName("latitude")
    var latitude: Double? = null,

    @SerializedName("longitude")
    var longitude: Double? = null,

    @SerializedName("address")
    var address: String? = null
)
