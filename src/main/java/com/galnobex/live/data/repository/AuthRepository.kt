/*
 * Supplies authentication data to callers as cold Flows of Resource values, each running on the IO
 * dispatcher. The background video is streamed over a separate OkHttp client into a temporary
 * cache file. It is renamed to its final name only once fully written, and later calls reuse that
 * final file. The privacy policy is read from SessionManager first and then refreshed from the
 * API, and errors are shown only when no cached copy exists. Login, OTP, password, phone and
 * profile calls all go through safeApiCall, which maps HTTP and server-level failures to
 * Resource.Error messages.
 */
package com.galnobex.live.data.repository

import android.content.Context
import com.galnobex.live.data.api.ApiService
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.AuthResponse
import com.galnobex.live.data.models.BaseResponse
import com.galnobex.live.data.models.Country
import com.galnobex.live.data.models.LoginRequest
import com.galnobex.live.data.models.PrivacyResponse
import com.galnobex.live.data.models.User
import com.galnobex.live.utils.SessionManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Response

/**
 * Hilt keeps one instance in its singleton component, so every injection point shares the file
 * names and the lazily built client below.
 */
@Singleton
class AuthRepository @Inject constructor(
    private val apiService: ApiService,
    private val sessionManager: SessionManager,
    @ApplicationContext private val context: Context
) {

    // ✅ اسمين ملفات منفصلين: temp أثناء التحميل، وfinal بعد الاكتمال فقط
    private val backgroundFileName = "auth_background_resource.bin"
    /**
     * This is the download target. It has its own name so an interrupted download never leaves a
     * partial file under the name the cache check trusts.
     */
    private val tempFileName = "auth_background_resource.tmp"

    /**
     * The client is built on the first download only, with OkHttp's default settings, and is
     * separate from whatever client backs apiService.
     */
    private val videoClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .build()
    }

    /**
     * A cache hit emits a single Success and skips the network and Loading entirely. Otherwise the
     * flow emits Loading, then either one Success holding the absolute cache path or one Error.
     */
    fun getAuthBackgroundResource(url: String): Flow<Resource<String>> = flow {
        val cacheFile = File(context.cacheDir, backgroundFileName)

        // ✅ لا نسمح إلا للملف النهائي المكتمل
        if (cacheFile.exists() && cacheFile.length() > 100_000L) {
            // A final file is reused only if it is larger than 100,000 bytes. A missing or smaller
            // file, such as a 40,000-byte one, falls through and is downloaded again.
            emit(Resource.Success(cacheFile.absolutePath))
            return@flow
        }

        emit(Resource.Loading)

        val tempFile = File(context.cacheDir, tempFileName)

        try {
            val request = Request.Builder().url(url).build()
            // execute blocks the thread, which works here because flowOn moves this flow to
            // Dispatchers.IO. use closes the response on every early return below.
            videoClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    emit(Resource.Error("🚨 Server Error: ${response.code}"))
                    return@flow
                }

                val body = response.body
                if (body == null) {
                    emit(Resource.Error("🚨 Empty response from server"))
                    return@flow
                }

                body.byteStream().use { inputStream ->
                    // ✅ الكتابة تكون في temp فقط
                    FileOutputStream(tempFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                        outputStream.flush()
                    }
                }

                // ✅ نحذف الملف النهائي القديم لو موجود
                if (cacheFile.exists()) cacheFile.delete()

                // ✅ تحويل المؤقت للنهائي بعد اكتمال التحميل (يضمن الاكتمال)
                val renamed = tempFile.renameTo(cacheFile)

                // The old final file is deleted first so the rename has a free target. If the
                // rename still fails, an Error is emitted instead of a path.
                if (!renamed) {
                    emit(Resource.Error("🚨 Failed to save video file after download"))
                    return@flow
                }

                emit(Resource.Success(cacheFile.absolutePath))
                android.util.Log.d("AuthRepo", "✅ Background video saved successfully")
            }
        } catch (e: Exception) {
            // Any exception from the request, the stream copy or the file operations ends up here.
            // The message falls back to fixed text when localizedMessage is null.
            emit(Resource.Error(e.localizedMessage ?: "Unknown Network Error"))
            android.util.Log.e("AuthRepo", "🚨 Background download error: ${e.message}")
        }
    }.flowOn(Dispatchers.IO)

    /**
     * The policy is local-first: a cached copy is emitted at once without Loading, so a collector
     * can receive two Success values, the cached one and then the fresh one.
     */
    fun getPrivacyPolicy(): Flow<Resource<PrivacyResponse>> = flow {
        val cachedPrivacy = sessionManager.getPrivacy()

        // ✅ سياسة الخصوصية Local-first: لو متوفرة، لا تطلعي Loading وخليها إشعار خفي
        if (cachedPrivacy != null) {
            emit(Resource.Success(cachedPrivacy))
        } else {
            emit(Resource.Loading)
        }

        try {
            val response = apiService.getPrivacyPolicy()

            // Both the HTTP status and the body's own status field must succeed. An HTTP 200 whose
            // body reports another status, or carries null data, counts as failure.
            if (response.isSuccessful && response.body()?.status == 200) {
                val privacyData = response.body()?.data
                if (privacyData != null) {
                    // Fresh data overwrites the stored copy before it is emitted, so the next call
                    // starts from it.
                    sessionManager.savePrivacy(privacyData)
                    emit(Resource.Success(privacyData))
                    return@flow
                }
            }

            // ✅ نعرض الخطأ فقط عند عدم توفر cache
            if (cachedPrivacy == null) {
                val errorMsg = response.body()?.message ?: "فشل جلب السياسة"
                emit(Resource.Error(errorMsg))
            }
        } catch (e: Exception) {
            // Once a cached copy has been emitted, network failures stay silent and the flow
            // simply completes.
            if (cachedPrivacy == null) {
                emit(Resource.Error("لا يوجد اتصال بالإنترنت"))
            }
        }
    }.flowOn(Dispatchers.IO)

    // ✅ دالة لتنظيف الكاش عند الضرورة
    fun clearCache() {
        // This deletes both the final and temporary video files, then the stored privacy data.
        // Exceptions are only printed and never rethrown, so callers get no failure signal.
        try {
            // 1. إيجاد ملف الفيديو في مجلد الـ Cache
            val videoFile = File(context.cacheDir, backgroundFileName)
            val videoTempFile = File(context.cacheDir, tempFileName)

            // 2. حذف الفيديو لو موجود
            if (videoFile.exists()) {
                videoFile.delete()
            }
            if (videoTempFile.exists()) {
                videoTempFile.delete()
            }

            // 3. مسح سياسة الخصوصية من SessionManager
            sessionManager.clearPrivacyData()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // =========================================================================
    //  دوال تسجيل الدخول والتحقق
    // =========================================================================

    fun loginUser(request: LoginRequest): Flow<Resource<AuthResponse>> = safeApiCall {
        apiService.loginUser(request)
    }

    fun sendOtp(request: LoginRequest): Flow<Resource<AuthResponse>> = safeApiCall {
        apiService.sendOtp(request)
    }

    fun verifyOtp(request: LoginRequest): Flow<Resource<AuthResponse>> = safeApiCall {
        apiService.verifyOtp(request)
    }

    fun updatePassword(request: LoginRequest): Flow<Resource<AuthResponse>> = safeApiCall {
        apiService.updatePassword(request)
    }

    /**
     * detectedCountryCode is compared case-insensitively against each Country.code. Null leaves
     * the server order untouched.
     */
    fun getCountries(detectedCountryCode: String? = null): Flow<Resource<List<Country>>> = flow {
        emit(Resource.Loading)
        try {
            val response = apiService.getCountries()
            val body = response.body()
            if (response.isSuccessful && body != null && body.status == 200 && body.data != null) {
                val countries = body.data!!
                val sortedList = if (detectedCountryCode != null) {
                    // Booleans sort false before true, so a descending sort puts the match first.
                    // The sort is stable, so [EG, SA, AE] with "sa" becomes [SA, EG, AE].
                    countries.sortedByDescending { it.code.lowercase() == detectedCountryCode.lowercase() }
                } else {
                    countries
                }
                emit(Resource.Success(sortedList))
            } else {
                emit(Resource.Error(body?.message ?: "فشل جلب قائمة الدول"))
            }
        } catch (e: Exception) {
            emit(Resource.Error("خطأ اتصال: ${e.localizedMessage}"))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * This is the shared wrapper for the one-shot API calls. It emits Loading, then exactly one
     * Success carrying body.data or one Error. The error covers three cases: the server-level
     * status, the HTTP failure, and a thrown exception.
     */
    fun <T : Any> safeApiCall(
        apiCall: suspend () -> Response<BaseResponse<T>>
    ): Flow<Resource<T>> = flow {
        emit(Resource.Loading)
        try {
            val response = apiCall()
            val body = response.body()

            if (response.isSuccessful && body != null) {
                if (body.status == 200 && body.data != null) {
                    emit(Resource.Success(body.data!!))
                } else {
                    // A 2xx body with a status other than 200, or with null data, uses the
                    // server's message, or a fixed Arabic fallback when that is null.
                    val serverMsg = body.message ?: "حدث خطأ غير معروف"
                    android.util.Log.e("API_DEBUG", "❌ SERVER LOGIC ERROR: Status: ${body.status} | Msg: $serverMsg")
                    emit(Resource.Error(serverMsg))
                }
            } else {
                val errorCode = response.code()
                // This branch handles a non-2xx response or a missing body. string() consumes the
                // error body, so it is read once and reused for both logging and parsing.
                val errorRawJson = response.errorBody()?.string() ?: "No error body"
                android.util.Log.e("API_DEBUG", "⚠️ HTTP ERROR: Code: $errorCode")
                android.util.Log.e("API_DEBUG", "⚠️ ERROR BODY: $errorRawJson")

                val userFriendlyMsg = try {
                    val jsonObject = org.json.JSONObject(errorRawJson)
                    // optString falls back when the key is absent. So {"message":"Invalid code"}
                    // yields that text, while {} yields the generic text with the code. Non-JSON
                    // such as "No error body" throws and gives the server-error text instead.
                    jsonObject.optString("message", "خطأ في الاتصال ($errorCode)")
                } catch (e: Exception) {
                    "خطأ في السيرفر: $errorCode"
                }
                emit(Resource.Error(userFriendlyMsg))
            }
        } catch (e: Exception) {
            android.util.Log.e("API_DEBUG", "🚨 CRITICAL EXCEPTION: ${e.localizedMessage}")
            e.printStackTrace()
            // This catches exceptions thrown by apiCall itself, such as connection failures, and
            // appends their localized message to a fixed prefix.
            emit(Resource.Error("تأكد من اتصالك بالإنترنت: ${e.localizedMessage}"))
        }
    }.flowOn(Dispatchers.IO)

    fun checkPhone(request: LoginRequest): Flow<Resource<AuthResponse>> = safeApiCall {
        apiService.checkPhone(request)
    }

    fun updateProfile(data: Map<String, String>): Flow<Resource<User>> = safeApiCall {
        apiService.updateProfile(data)
    }

    fun getUserProfile(userId: String): Flow<Resource<User>> = safeApiCall {
        // Quote characters are removed and surrounding whitespace is trimmed, so the input "\"42\"
        // " is sent as 42.
        val cleanId = userId.replace("\"", "").trim()
        apiService.getUserProfile(cleanId)
    }

    fun updateAvatar(avatar: MultipartBody.Part): Flow<Resource<User>> = safeApiCall {
        apiService.updateAvatar(avatar)
    }
}
