/*
 * Holds one room record as Gson maps it from JSON, with default values for fields that are left
 * out. It also derives the room id and the owner's id, name and avatar from loosely typed fields.
 * The owner can arrive as a bare id string or as a nested map, so the owner getters check its
 * runtime type and fall back to fixed strings. Only onLineCount, seats and popularity are var, so
 * they can be updated in place.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because owner and liveStream are typed Any?, Gson fills them with whatever JSON shape arrives,
 * such as a String or a Map, which the getters below unpack.
 */
data class RoomModel(

    @SerializedName("_id")
    val _id: String? = null,

    @SerializedName("id")
    val id: String? = null,

    // ✅ العنوان
    @SerializedName("title")
    val title: String? = "",

    // ✅ المالك (يُستخدم لمعرفة اسم وصورة صاحب الغرفة)
    @SerializedName("owner")
    val owner: Any? = null,

    // ✅ الصور
    @SerializedName("roomImage")
    val roomImage: MediaAsset? = null,

    @SerializedName("roomBackground")
    val roomBackground: MediaAsset? = null,

    @SerializedName("themeSpotlightImage")
    val themeSpotlightImage: MediaAsset? = null,

    @SerializedName("notice")
    val notice: String? = null,

    // ✅ الحالة والنوع
    @SerializedName("type")
    val type: String? = "audio",

    @SerializedName("status")
    val status: String? = "active",

    // ✅ معرفات البث
    @SerializedName("agoraChannel")
    val agoraChannel: String? = null,

    @SerializedName("password")
    val password: String? = "",

    @SerializedName("streamToken")
    val streamToken: String? = null,

    @SerializedName("streamCallId")
    val streamCallId: String? = null,

    @SerializedName("streamUserId")
    val streamUserId: String? = null,

    @SerializedName("likesCount")
    val likesCount: Int? = 0,

    @SerializedName("dislikesCount")
    val dislikesCount: Int? = 0,

    @SerializedName("myVote")
    val myVote: String? = null,

    // ✅ القفل
    @SerializedName("isLocked")
    val isLocked: Boolean = false,

    // ✅ السعة القصوى
    @SerializedName("maxSeats")
    val maxSeats: Int = 8,

    @SerializedName("roomThemeId")
    val roomThemeId: String? = "CLASSIC_8",

    // ✅ الإحصائيات القابلة للتعديل
    @SerializedName(value = "onLineCount", alternate = ["onlineCount"])
    var onLineCount: Int = 0,

    @SerializedName("seats")
    var seats: List<MicSeat> = emptyList(),

    @SerializedName("popularity")
    var popularity: Int = 0,

    @SerializedName("isFollowingHost")
    val isFollowingHost: Boolean? = false,

    // ✅ قوائم الصلاحيات
    @SerializedName("mutedUsers")
    val mutedUsers: List<String>? = emptyList(),

    @SerializedName("admins")
    val admins: List<String>? = emptyList(),

    @SerializedName("liveStream")
    val liveStream: Any? = null

) : Serializable {

    // 1️⃣ دالة لاستخراج المعرف الأساسي للغرفة بغض النظر عن المصدر
    val finalId: String get() {
        // _id wins over id; when both are null the result is "", so callers must treat an empty
        // string as no id.
        return _id ?: id ?: ""
    }

    // 2️⃣ دالة لاستخراج ID المالك (سواء كان String أو Map)
    val ownerId: String get() {
        return when (owner) {
            is String -> owner
            is Map<*, *> -> {
                // A map with _id uses it even if id is also present, and a non-string value such
                // as a number yields "".
                val idFromMap = owner["_id"] ?: owner["id"]
                idFromMap as? String ?: ""
            }
            else -> ""
        }
    }

    // 3️⃣ دالة لاستخراج اسم المالك
    val ownerName: String get() {
        return if (owner is Map<*, *>) {
            // Only a map owner has a name: a map with a missing or non-string name gets one
            // fallback label, and a string or null owner gets a different one.
            owner["name"] as? String ?: "مستخدم سولان"
        } else {
            "مستخدم جديد"
        }
    }

    // 4️⃣ دالة لاستخراج رابط صورة المالك
    val ownerAvatar: String get() {
        if (owner is Map<*, *>) {
            val avatarData = owner["avatar"]
            // The avatar may be a nested object with a url or a plain url string; any other shape
            // falls back to default_avatar.png.
            return when (avatarData) {
                is Map<*, *> -> avatarData["url"] as? String ?: "default_avatar.png"
                is String -> avatarData
                else -> "default_avatar.png"
            }
        }
        return "default_avatar.png"
    }

    // 5️⃣ دالة للتأكد إذا كانت الغرفة مؤهلة لبدء البث الصوتي
    val isVoiceEngineReady: Boolean get() {
        // Both the stream token and the call id must be non-empty; null or "" in either means not
        // ready.
        return !streamToken.isNullOrEmpty() && !streamCallId.isNullOrEmpty()
    }

    // Quotes are stripped from userId and it is trimmed before comparing, so "\"u1\" " matches
    // owner u1, and an empty ownerId never matches.
    fun isOwner(userId: String?): Boolean = ownerId.isNotEmpty() && ownerId == userId?.replace("\"", "")?.trim()
}
