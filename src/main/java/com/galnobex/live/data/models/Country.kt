/*
 * Describes one country with its code, Arabic and English names, dial code, flag link and expected
 * phone number length.
 */
package com.galnobex.live.data.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so a Country can be passed in Bundles and Intents.
 */
@Parcelize
data class Country(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("code") val code: String,
        @SerializedName("name_ar") val nameAr: String,
        @SerializedName("name_en") val nameEn: String,
        @SerializedName("dial_code") val dialCode: String,
        @SerializedName("flag_url") val flagUrl: String,
        @SerializedName("length") val phoneLength: Int
) : Parcelable
