/*
 * Provides the data layer for live rooms as one shared instance. Most methods pass their arguments
 * straight to ApiService, putting plain values into maps that become request bodies. A small
 * in-memory cache follows a single active room. updateCache switches rooms and throws away gifts
 * and admins that belong to the previous room. getRoomAdmins and getGiftsList fill the cache when
 * their calls succeed, and clearCache resets all four fields together.
 */
package com.galnobex.live.data.repository

import com.galnobex.live.data.api.ApiService
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.Gift
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.models.SendGiftRequest
import com.galnobex.live.utils.SocketManager
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Because the class is a singleton, every caller reads and writes the same cache fields below.
 */
@Singleton
class RoomsRepository @Inject constructor(private val apiService: ApiService) {

    // 💎 نظام الذاكرة المؤقتة (Cache) الخفيف
    private var cachedRoomData: RoomModel? = null
    /**
     * Holds the room the cache belongs to. updateCache compares the incoming room's id with this
     * value, and null means no room is cached.
     */
    private var activeRoomId: String? = null
    private var cachedGifts: List<Gift>? = null
    private var cachedAdmins: List<Any?>? = null

    /**
     * 🔄 دالة تحديث الكاش الذكي
     * تحفظ بيانات الغرفة، وتصفر الهدايا والإدارة عند الانتقال لغرفة جديدة 🎨💎
     */
    fun updateCache(room: RoomModel) {
        // For example, if room "A" is cached and room "B" arrives, the ids differ, so gifts and
        // admins are wiped before B is stored. If "A" arrives again, only the room data is
        // replaced and the cached gifts and admins stay.
        if (this.activeRoomId != room._id) {
            clearCache() // مسح شامل إذا كان الدخول لغرفة جديدة
        }
        // The id is assigned after clearCache, because clearCache sets it to null.
        this.cachedRoomData = room
        this.activeRoomId = room._id
    }

    /**
     * 🧹 دالة مسح الكاش (Clear Cache)
     */
    fun clearCache() {
        this.cachedRoomData = null
        this.activeRoomId = null
        this.cachedGifts = null
        this.cachedAdmins = null
    }

    // 💬 الدردشة والخلفيات 💬
    suspend fun clearRoomChat(roomId: String) = apiService.clearRoomChat(hashMapOf("roomId" to roomId))
    suspend fun uploadChatImage(imagePart: MultipartBody.Part) = apiService.uploadChatImage(imagePart)
    suspend fun getRoomBackgrounds() = apiService.getRoomBackgrounds()
    suspend fun uploadRoomAvatar(roomId: RequestBody, image: MultipartBody.Part) = apiService.uploadRoomAvatar(roomId, image)
    suspend fun uploadRoomBackgroundFile(roomId: RequestBody, image: MultipartBody.Part) = apiService.uploadRoomBackgroundFile(roomId, image)
    suspend fun submitReport(reporterId: RequestBody, reporterSolanId: RequestBody, targetUserId: RequestBody, targetSolanId: RequestBody, roomId: RequestBody, reason: RequestBody, image: MultipartBody.Part?) =
        apiService.submitReport(reporterId, reporterSolanId, targetUserId, targetSolanId, roomId, reason, image)

    // 🏛️ إدارة الغرف 🏛️
    suspend fun getRoomDetails(roomId: String) = apiService.getRoomDetails(roomId)
    suspend fun getMyActiveRoom() = apiService.getMyActiveRoom()
    suspend fun getDiscoverRooms(page: Int, limit: Int) = apiService.getDiscoverRooms(page, limit)
    suspend fun verifyRoomPassword(roomId: String, password: String) = apiService.verifyRoomPassword(hashMapOf("roomId" to roomId, "password" to password))
    suspend fun getUserProfile(userId: String) = apiService.getUserProfile(userId)

    // 👥 الجمهور والتحكم 👥
    suspend fun getRoomAudience(roomId: String, page: Int) = apiService.getRoomAudience(roomId, page)
    suspend fun unbanUser(roomId: String, targetUserId: String) = apiService.unbanUser(hashMapOf("roomId" to roomId, "targetUserId" to targetUserId))
    suspend fun createRoom(title: RequestBody, type: RequestBody, owner: RequestBody, image: MultipartBody.Part) = apiService.createRoom(title, type, owner, image)
    suspend fun updateRoomConfig(request: HashMap<String, Any>) = apiService.updateRoomConfig(request)

    // ✨ الإيموجي والمايك والخلفيات ✨
    suspend fun sendEmoji(roomId: String, emojiUrl: String) = apiService.sendEmoji(mapOf("roomId" to roomId, "emojiUrl" to emojiUrl))
    suspend fun uploadThemeSpotlight(roomId: RequestBody, imagePart: MultipartBody.Part) = apiService.uploadThemeSpotlight(roomId, imagePart)
    /**
     * The map holds mixed value types here: roomId is a String and seatIndex is an Int.
     */
    suspend fun joinMic(roomId: String, seatIndex: Int) = apiService.joinMic(hashMapOf("roomId" to roomId, "seatIndex" to seatIndex))
    suspend fun requestMicPermission(roomId: String, seatIndex: Int) = apiService.requestMicPermission(hashMapOf("roomId" to roomId, "seatIndex" to seatIndex))
    suspend fun globalSearch(query: String) = apiService.globalSearch(query)
    suspend fun leaveMic(roomId: String) = apiService.leaveMic(hashMapOf("roomId" to roomId))
    suspend fun toggleSelfMute(roomId: String, isMuted: Boolean) = apiService.toggleSelfMute(hashMapOf("roomId" to roomId, "isMuted" to isMuted))
    suspend fun updateRoomBackground(roomId: String, backgroundUrl: String) = apiService.updateRoomBackground(mapOf("roomId" to roomId, "backgroundUrl" to backgroundUrl))

    // 🛠️ إدارة الأدوار والحظر 🛠️
    suspend fun approveMicRequest(roomId: String, targetUserId: String, seatIndex: Int) = apiService.approveMicRequest(hashMapOf("roomId" to roomId, "targetUserId" to targetUserId, "seatIndex" to seatIndex))
    suspend fun inviteToMic(roomId: String, targetUserId: String) = apiService.inviteToMic(hashMapOf("roomId" to roomId, "targetUserId" to targetUserId))
    suspend fun forceMuteUser(roomId: String, targetUserId: String) = apiService.forceMuteUser(hashMapOf("roomId" to roomId, "targetUserId" to targetUserId))
    suspend fun forceMicOff(roomId: String, targetUserId: String) = apiService.forceMicOff(hashMapOf("roomId" to roomId, "targetUserId" to targetUserId))
    suspend fun kickUser(roomId: String, targetUserId: String) = apiService.kickUser(hashMapOf("roomId" to roomId, "targetUserId" to targetUserId))
    suspend fun banUser(roomId: String, targetUserId: String) = apiService.banUser(hashMapOf("roomId" to roomId, "targetUserId" to targetUserId))
    suspend fun toggleAdminRole(roomId: String, targetUserId: String, action: String) = apiService.toggleAdminRole(hashMapOf("roomId" to roomId, "targetUserId" to targetUserId, "action" to action))
    suspend fun muteUserChat(roomId: String, targetUserId: String) = apiService.muteUserChat(hashMapOf("roomId" to roomId, "targetUserId" to targetUserId))
    /**
     * The response is returned unchanged. The admin cache is written only on HTTP success, and a
     * success with no body or no data stores null.
     */
    suspend fun getRoomAdmins(roomId: String) = apiService.getRoomAdmins(roomId).also {
        if (it.isSuccessful) cachedAdmins = it.body()?.data
    }
    suspend fun getRoomBannedUsers(roomId: String) = apiService.getRoomBannedUsers(roomId)

    // 🎁 الهدايا والإيموجي (مع الكاش الذكي) 🎁
    suspend fun getGiftsList(): Resource<List<Gift>> {
        // Any non-null cached list is returned without a network call, including an empty list.
        // Gifts are fetched again only after clearCache, or after updateCache moves to a different
        // room.
        cachedGifts?.let { return Resource.Success(it) }
        return try {
            val response = apiService.getGiftsList()
            if (response.isSuccessful) {
                // A success with a missing body or missing data becomes an empty list, and that
                // empty list is cached like any other result.
                val gifts = response.body()?.data ?: emptyList()
                cachedGifts = gifts
                Resource.Success(gifts)
            } else Resource.Error("Failed to fetch gifts")
        } catch (e: Exception) {
            // Any thrown exception becomes an Error result. Its message is used when present, and
            // the fixed text is used otherwise.
            Resource.Error(e.message ?: "Network Error")
        }
    }
    /**
     * Sends a request that the caller has already built, with no signature or id added here.
     */
    suspend fun sendGift(request: SendGiftRequest) = apiService.sendGift(request)
    /**
     * The timestamp is read once, so the signature and the request carry the same value. Each call
     * also gets a fresh random UUID, so two identical gifts sent in a row still have different
     * ids.
     */
    suspend fun sendGift(senderId: String, roomId: String, receiverId: String, giftId: Int, quantity: Int) =
        System.currentTimeMillis().let { ts ->
            sendGift(SendGiftRequest(roomId, giftId, receiverId, "", quantity, SocketManager.generateSignature(senderId, "send_gift", ts), ts, UUID.randomUUID().toString()))
        }
    suspend fun getEmojisList() = apiService.getEmojisList()

    // 🤝 التفاعل والتابعين 🤝
    suspend fun followUser(userId: String) = apiService.followUser(userId)
}
