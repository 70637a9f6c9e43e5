/*
 * Declares the app's REST endpoints for Retrofit to implement, grouped into auth and profile,
 * user, room, wallet and gift, agency, and settings and report calls. Each suspend function
 * performs one request and returns a retrofit2 Response. Callers check the HTTP status first, then
 * read the BaseResponse wrapper that most bodies use. All paths are relative and resolve against
 * the Retrofit instance's base URL. A few calls differ: refreshTokenSync returns a Call instead of
 * suspending, and getGiftsVersion, uploadChatImage and submitReport return bodies without the
 * BaseResponse wrapper.
 */
package com.galnobex.live.data.api

import com.google.gson.JsonObject
import com.galnobex.live.data.models.AgencyDashboardResponse
import com.galnobex.live.data.models.AgencyHost
import com.galnobex.live.data.models.AgencyPolicy
import com.galnobex.live.data.models.AuthResponse
import com.galnobex.live.data.models.BaseResponse
import com.galnobex.live.data.models.CoinPackage
import com.galnobex.live.data.models.Country
import com.galnobex.live.data.models.Emoji
import com.galnobex.live.data.models.ExchangeRequest
import com.galnobex.live.data.models.ExchangeResponse
import com.galnobex.live.data.models.Gift
import com.galnobex.live.data.models.GiftSendResponseData
import com.galnobex.live.data.models.GiftsPackResponse
import com.galnobex.live.data.models.GiftsVersionResponse
import com.galnobex.live.data.models.InviteRequest
import com.galnobex.live.data.models.LoginRequest
import com.galnobex.live.data.models.MicJoinResponse
import com.galnobex.live.data.models.PrivacyResponse
import com.galnobex.live.data.models.RechargeDashboardResponse
import com.galnobex.live.data.models.RechargeRequest
import com.galnobex.live.data.models.RefreshTokenRequest
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.models.SearchResponse
import com.galnobex.live.data.models.SendGiftRequest
import com.galnobex.live.data.models.TransferResult
import com.galnobex.live.data.models.User
import com.galnobex.live.data.models.VerifyPurchaseResponse
import com.galnobex.live.data.models.WalletBalanceResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    // ==========================================
    // 🔐 المصادقة وإدارة الحساب (Auth & Profile)
    // ==========================================

    @POST("auth/login")
    suspend fun loginUser(@Body request: LoginRequest): Response<BaseResponse<AuthResponse>>

    /**
     * Every auth call here posts the same LoginRequest type, so which of its fields matter for
     * each endpoint is decided by the caller filling it, not by this signature.
     */
    @POST("auth/check-phone")
    suspend fun checkPhone(@Body request: LoginRequest): Response<BaseResponse<AuthResponse>>

    @POST("auth/verify-otp")
    suspend fun verifyOtp(@Body request: LoginRequest): Response<BaseResponse<AuthResponse>>

    @POST("auth/send-otp")
    suspend fun sendOtp(@Body request: LoginRequest): Response<BaseResponse<AuthResponse>>

    @POST("auth/update-password")
    suspend fun updatePassword(@Body request: LoginRequest): Response<BaseResponse<AuthResponse>>

    @POST("auth/update-location")
    suspend fun updateLocation(@Body request: LoginRequest): Response<BaseResponse<AuthResponse>>

    /**
     * Only this method passes a token explicitly, as an Auth_Token header taken from the argument;
     * no other declaration here adds a header of its own.
     */
    @GET("auth/refresh-identity")
    suspend fun refreshIdentity(@Header("Auth_Token") token: String): Response<BaseResponse<AuthResponse>>

    /**
     * This method does not suspend: it returns a Call, which is run with execute() for a blocking
     * result or enqueue() for a callback, so it can be used from code that cannot suspend. Each
     * Call object can be executed only once.
     */
    @POST("auth/refresh-token")
    fun refreshTokenSync(@Body request: RefreshTokenRequest): Call<BaseResponse<AuthResponse>>

    @GET("search/global")
    suspend fun globalSearch(@Query("query") query: String): Response<BaseResponse<SearchResponse>>

    @Multipart
    @POST("auth/complete-profile")
    suspend fun completeProfile(
        @Part("name") name: RequestBody,
        @Part("gender") gender: RequestBody,
        @Part("birthday") birthday: RequestBody,
        @Part image: MultipartBody.Part
    ): Response<BaseResponse<AuthResponse>>

    @Multipart
    @POST("user/upload-avatar")
    suspend fun updateAvatar(
        @Part avatar: MultipartBody.Part
    ): Response<BaseResponse<User>>

    // ==========================================
    // 👤 المستخدم (User Services)
    // ==========================================

    @PUT("user/update")
    suspend fun updateProfile(@Body profileData: Map<String, String>): Response<BaseResponse<User>>

    /**
     * Retrofit URL-encodes path values, so an id containing a slash cannot break out of the
     * user/profile segment.
     */
    @GET("user/profile/{userId}")
    suspend fun getUserProfile(@Path("userId") userId: String): Response<BaseResponse<User>>

    @GET("user/followers/{userId}")
    suspend fun getFollowersList(@Path("userId") userId: String): Response<BaseResponse<List<User>>>

    @GET("user/following/{userId}")
    suspend fun getFollowingList(@Path("userId") userId: String): Response<BaseResponse<List<User>>>

    @POST("user/follow/{userId}")
    suspend fun followUser(@Path("userId") userId: String): Response<BaseResponse<Any>>

    /**
     * The map is serialized as a flat JSON object; block and unblock share this shape, and the key
     * names are chosen by callers.
     */
    @POST("user/block")
    suspend fun blockUser(@Body body: HashMap<String, String>): Response<BaseResponse<Any>>

    @POST("user/unblock")
    suspend fun unblockUser(@Body body: HashMap<String, String>): Response<BaseResponse<Any>>

    // ==========================================
    // 🎙️ إدارة الغرف الصوتية (Room Services)
    // ==========================================

    @Multipart
    @POST("room/create")
    suspend fun createRoom(
        @Part("title") title: RequestBody,
        @Part("type") type: RequestBody,
        @Part("owner") owner: RequestBody,
        @Part coverImage: MultipartBody.Part
    ): Response<BaseResponse<RoomModel>>

    /**
     * Both paging values are required here, unlike getRoomAudience, which defaults its limit.
     */
    @GET("room/discover")
    suspend fun getDiscoverRooms(@Query("page") page: Int, @Query("limit") limit: Int): Response<BaseResponse<List<RoomModel>>>

    @GET("room/{roomId}")
    suspend fun getRoomDetails(@Path("roomId") roomId: String): Response<BaseResponse<RoomModel>>

    /**
     * Room mic and admin calls take HashMap<String, Any>, so each value is serialized by its
     * runtime type; for example, an Int becomes a JSON number and a String a JSON string.
     */
    @POST("room/mic/join")
    suspend fun joinMic(@Body body: HashMap<String, Any>): Response<BaseResponse<MicJoinResponse>>

    @POST("room/mic/leave")
    suspend fun leaveMic(@Body body: HashMap<String, Any>): Response<BaseResponse<Any>>

    @GET("room/emojis")
    suspend fun getEmojisList(): Response<BaseResponse<List<Emoji>>>

    /**
     * Unlike the HashMap bodies around it, this takes a read-only Map, so callers can pass a mapOf
     * literal directly.
     */
    @POST("room/send-emoji")
    suspend fun sendEmoji(@Body request: Map<String, String>): Response<BaseResponse<Unit>>

    @POST("room/admin/approve-mic")
    suspend fun approveMicRequest(@Body body: HashMap<String, Any>): Response<BaseResponse<Any>>

    @POST("room/mic/request")
    suspend fun requestMicPermission(@Body body: HashMap<String, Any>): Response<BaseResponse<Any>>

    @POST("room/admin/invite")
    suspend fun inviteToMic(@Body body: HashMap<String, Any>): Response<BaseResponse<Any>>

    /**
     * The default limit is filled in through Kotlin's default-argument path before Retrofit sees
     * the call, so getRoomAudience(id, 2) sends page=2&limit=30.
     */
    @GET("room/audience/{roomId}")
    suspend fun getRoomAudience(
        @Path("roomId") roomId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 30
    ): Response<BaseResponse<List<User>>>

    /**
     * The data type is nullable, so a successful response can carry no room; callers must handle
     * null data as well as a failed request.
     */
    @GET("room/my-room")
    suspend fun getMyActiveRoom(): Response<BaseResponse<RoomModel?>>

    @POST("room/admin/kick")
    suspend fun kickUser(@Body body: HashMap<String, Any>): Response<BaseResponse<Any>>

    @POST("room/admin/ban")
    suspend fun banUser(@Body body: HashMap<String, Any>): Response<BaseResponse<Any>>

    @POST("room/admin/unban")
    suspend fun unbanUser(@Body body: HashMap<String, Any>): Response<BaseResponse<Any>>

    /**
     * Unlike the room/{roomId} calls, this one sends the room id as a query parameter, such as
     * banned-list?roomId=42.
     */
    @GET("room/admin/banned-list")
    suspend fun getRoomBannedUsers(@Query("roomId") roomId: String): Response<BaseResponse<List<User>>>
    @POST("room/admin/mute-chat")
    suspend fun muteUserChat(@Body body: HashMap<String, Any>): Response<BaseResponse<Any>>

    @POST("room/admin/force-mute")
    suspend fun forceMuteUser(@Body body: HashMap<String, Any>): Response<BaseResponse<Any>>

    @POST("room/admin/clear-chat")
    suspend fun clearRoomChat(@Body body: HashMap<String, Any>): Response<BaseResponse<Any>>

    @PUT("room/update-config")
    suspend fun updateRoomConfig(@Body request: HashMap<String, Any>): Response<BaseResponse<Any>>

    @POST("room/admin/toggle-lock")
    suspend fun toggleSeatLock(@Body body: HashMap<String, Any>): Response<BaseResponse<Any>>

    @POST("room/verify-password")
    suspend fun verifyRoomPassword(@Body request: HashMap<String, String>): Response<BaseResponse<Any>>

    /**
     * The data is typed Any, so callers get an untyped value that they must inspect or cast.
     */
    @GET("room/sync-integrity/{roomId}")
    suspend fun syncRoomIntegrity(@Path("roomId") roomId: String): Response<BaseResponse<Any>>

    @GET("room/backgrounds")
    suspend fun getRoomBackgrounds(): Response<BaseResponse<List<String>>>

    @Multipart
    @POST("room/update-avatar")
    suspend fun uploadRoomAvatar(
        @Part("roomId") roomId: RequestBody,
        @Part image: MultipartBody.Part
    ): Response<BaseResponse<Any>>

    /**
     * Returns a raw JsonObject instead of BaseResponse, so callers read its fields by key. Unlike
     * the other room uploads, it sends no roomId part.
     */
    @Multipart
    @POST("room/upload-chat-image")
    suspend fun uploadChatImage(
        @Part image: MultipartBody.Part
    ): retrofit2.Response<JsonObject>

    /**
     * The data is a String, unlike uploadRoomAvatar, which returns Any, so callers can take the
     * result directly from the wrapper.
     */
    @Multipart
    @POST("room/upload-background")
    suspend fun uploadRoomBackgroundFile(
        @Part("roomId") roomId: RequestBody,
        @Part image: MultipartBody.Part
    ): Response<BaseResponse<String>>

    @GET("room/admin/list")
    suspend fun getRoomAdmins(@Query("roomId") roomId: String): Response<BaseResponse<List<User>>>

    @POST("room/admin/toggle-role")
    suspend fun toggleAdminRole(@Body body: HashMap<String, Any>): Response<BaseResponse<Any>>

    @POST("room/admin/force-mic-off")
    suspend fun forceMicOff(@Body body: HashMap<String, Any>): Response<BaseResponse<Any>>

    @POST("room/mic/toggle-mute")
    suspend fun toggleSelfMute(@Body body: HashMap<String, Any>): Response<BaseResponse<Any>>

    /**
     * Unlike uploadRoomBackgroundFile, this sends no file, only a JSON body of string pairs, and
     * it uses PUT.
     */
    @PUT("room/update-background")
    suspend fun updateRoomBackground(@Body payload: Map<String, String>): Response<BaseResponse<Any>>

    @Multipart
    @POST("room/upload-theme-spotlight")
    suspend fun uploadThemeSpotlight(
        @Part("roomId") roomId: RequestBody,
        @Part image: MultipartBody.Part
    ): Response<BaseResponse<String>>


    // ==========================================
    // 💰 المحفظة والهدايا (Wallet Services)
    // ==========================================

    @GET("wallet/balance")
    suspend fun getMyBalance(): Response<BaseResponse<WalletBalanceResponse>>

    /**
     * The Cache-Control request header asks the HTTP cache and any intermediaries not to serve a
     * stored copy, so each call fetches the gift list from the server.
     */
    @GET("wallet/gifts")
    @Headers("Cache-Control: no-cache, no-store, must-revalidate")
    suspend fun getGiftsList(): Response<BaseResponse<List<Gift>>>

    /**
     * This path sits under assets/ rather than wallet/, unlike the other gift calls.
     */
    @GET("assets/gifts-info")
    suspend fun getGiftsPackInfo(): Response<BaseResponse<GiftsPackResponse>>

    /**
     * The body is GiftsVersionResponse itself, with no BaseResponse wrapper.
     */
    @GET("wallet/gifts/version")
    suspend fun getGiftsVersion(): Response<GiftsVersionResponse>

    /**
     * Typed request and response models are used here, unlike the map-based room calls, so field
     * names are fixed by SendGiftRequest and GiftSendResponseData.
     */
    @POST("wallet/send-gift")
    suspend fun sendGift(@Body request: SendGiftRequest): Response<BaseResponse<GiftSendResponseData>>

    @POST("wallet/exchange")
    suspend fun exchangeGemsForCoins(@Body request: ExchangeRequest): Response<BaseResponse<ExchangeResponse>>

    /**
     * The purchase details go as a string-to-string JSON object whose keys are set by the caller.
     */
    @POST("wallet/verify-google-play")
    suspend fun verifyGooglePlayPurchase(
        @Body request: Map<String, String>
    ): Response<BaseResponse<VerifyPurchaseResponse>>

    @GET("wallet/packages")
    suspend fun getCoinPackages(): Response<BaseResponse<List<CoinPackage>>>

    // ==========================================
    // 🤝 نظام الوكلاء والمضيفين (Agency Services)
    // ==========================================

    @GET("agency/dashboard")
    suspend fun getAgencyDashboard(): Response<BaseResponse<AgencyDashboardResponse>>

    @GET("agency/hosts")
    suspend fun getAgencyHosts(): Response<BaseResponse<List<AgencyHost>>>

    @GET("agency/policy")
    suspend fun getAgencyPolicy(): Response<BaseResponse<AgencyPolicy>>

    /**
     * This POST has no body, so nothing about the transfer is sent beyond the method and path.
     */
    @POST("agency/transfer-to-personal")
    suspend fun transferAgencyGems(): Response<BaseResponse<TransferResult>>

    @GET("agency/recharge-dashboard")
    suspend fun getAgencyRechargeDashboard(): Response<BaseResponse<RechargeDashboardResponse>>

    @POST("agency/recharge-user")
    suspend fun rechargeUserByAgent(@Body request: RechargeRequest): Response<BaseResponse<Any>>

    @POST("agency/invite")
    suspend fun inviteHost(@Body request: InviteRequest): Response<BaseResponse<Unit>>

    /**
     * The host id is URL-encoded into the path and sent with DELETE; the response data type is
     * Unit.
     */
    @DELETE("agency/hosts/{hostId}")
    suspend fun removeHost(@Path("hostId") hostId: String): Response<BaseResponse<Unit>>

    /**
     * This path sits under wallet/agency rather than agency/, and it takes an untyped map instead
     * of a model like the RechargeRequest used by rechargeUserByAgent.
     */
    @POST("wallet/agency/transfer-to-user")
    suspend fun agencyTransferToUser(@Body body: HashMap<String, Any>): Response<BaseResponse<Any>>

    // ==========================================
    // 🚩 الإعدادات والبلاغات (Settings & Reports)
    // ==========================================

    @GET("settings/countries")
    suspend fun getCountries(): Response<BaseResponse<List<Country>>>

    @GET("settings/privacy-policy")
    suspend fun getPrivacyPolicy(): Response<BaseResponse<PrivacyResponse>>

    /**
     * Each text field is its own RequestBody part. Retrofit skips a null image part, so a report
     * can be sent without one. The response is typed Any, with no BaseResponse wrapper.
     */
    @Multipart
    @POST("reports/submit")
    suspend fun submitReport(
        @Part("reporterId") reporterId: RequestBody,
        @Part("reporterSolanId") reporterSolanId: RequestBody,
        @Part("targetUserId") targetUserId: RequestBody,
        @Part("targetSolanId") targetSolanId: RequestBody,
        @Part("roomId") roomId: RequestBody,
        @Part("reason") reason: RequestBody,
        @Part image: MultipartBody.Part?
    ): Response<Any>
}
