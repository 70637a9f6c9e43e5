package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** User Model - نموذج المستخدم الكامل */
data class User(
        @SerializedName(value = "id", alternate = ["_id"]) var id: String? = null,
        @SerializedName("dailyGems") var dailyGems: Long = 0L,
        @SerializedName("solanId") var solanId: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("avatar") var avatar: MediaAsset? = null,
        @SerializedName("gender") var gender: String? = null,
        @SerializedName("bio") var bio: String? = null,
        @SerializedName("country") var country: String? = null,
        @SerializedName("countryFlag") var countryFlag: String? = null,
        @SerializedName("language") var language: String? = null,
        @SerializedName("followersCount") var followersCount: Int = 0,
        @SerializedName("followingCount") var followingCount: Int = 0,
        @SerializedName("likesCount") var likesCount: Int = 0,
        @SerializedName("memberStatus") var memberStatus: String? = "عضو",
        @SerializedName("familyName")
        var familyName: String? = "مجتمع المعجبين",
        @SerializedName("gems") var gems: Double = 0.0,
        @SerializedName("gold") var gold: Long = 0,
        @SerializedName("latitude") var latitude: Double? = null,
        @SerializedName("longitude") var longitude: Double? = null,
        @SerializedName("level") var userLevel: Int = 0,
        @SerializedName("rankName") var rankName: String? = null,
        @SerializedName("rankIcon") var rankIcon: String? = null,
        @SerializedName("rankColor") var rankColor: String? = null,
        @SerializedName("isVerified") var isVerified: Boolean = false,
        @SerializedName("isOfficial") var isOfficial: Boolean = false,
        @SerializedName("isNewUser") var isNewUser: Boolean = false,
        @SerializedName("activeFrame")
        var activeFrame: String? = null,
        @SerializedName("isFollowingHost") val isFollowingHost: Boolean? = false,
        @SerializedName("isLive") var isLive: Boolean? = false,
        @SerializedName("role") var role: String? = "user",
        @SerializedName("permissions") var permissions: Permissions? = null,
        @SerializedName("isFollowing") var isFollowedByMe: Boolean? = false
) : Serializable
