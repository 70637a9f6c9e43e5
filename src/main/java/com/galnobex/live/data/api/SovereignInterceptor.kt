/*
 * Adds identity headers to every outgoing OkHttp request and reacts to 401 and 403 replies.
 * intercept signs a copy of the request through buildSovereignRequest and sends it. A ban marker
 * in the body marks the session blocked and opens the auth screen. A 401 outside auth paths
 * refreshes the token under a lock and resends. An unsynced 403 takes a clock offset from the Date
 * header and resends once. The companion offset is shared by all instances and feeds each
 * timestamp, and once blocked, every later call fails before it is sent.
 */
package com.galnobex.live.data.api

import android.content.Context
import android.content.Intent
import android.util.Log

import com.galnobex.live.data.models.RefreshTokenRequest
import com.galnobex.live.ui.auth.AuthActivity
import com.galnobex.live.utils.SessionManager
import com.galnobex.live.utils.SocketManager

import dagger.Lazy

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer

import org.json.JSONObject

/**
 * SovereignInterceptor - الدرع الأمني والترويسة الرقمية
 * يُرفق بكل طلب آليات التحقق لإثبات الهوية السيادية (Signature & Timestamp)
 * ويتولى تحديث التوكن بصمت ومراقبة الحظر اللحظي.
 */
class SovereignInterceptor(
    private val sessionManager: SessionManager,
    private val apiServiceProvider: Lazy<ApiService>,
    private val context: Context
) : Interceptor {
    
    /**
     * Monitor object that lets only one thread of this instance check and refresh the token at a
     * time.
     */
    private val refreshLock = Any()

    companion object {
        // نظام مزامنة الزمن العالمي (Server Timestamp Alignment)
        var timeOffsetMillis: Long = 0
        // Set only when syncTime parses a Date header; while it is false, a 403 may trigger one
        // clock sync and a resend.
        var isTimeSynced: Boolean = false
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // 1. فحص الحظر اللحظي (Bulletproof Local Check)
        if (sessionManager.isBlocked()) {
            // Throwing an IOException fails the call on the client without any network traffic.
            throw IOException("Account already flagged as blocked - Silent Termination")
        }

        val originalRequest = chain.request()
        // The original request is kept so each retry is signed again from scratch with the current
        // token and timestamp.
        val initialRequest = buildSovereignRequest(originalRequest)
        val response = chain.proceed(initialRequest)

        // 2. معالجة الردود الأمنية والأخطاء (Security & Error Handling)
        if (response.code == 401 || response.code == 403) {
            // peekBody reads a copy, so the caller can still consume the response body.
            val bodyString = response.peekBody(Long.MAX_VALUE).string()
            
            // 🚨 محاولة التقاط قرار "الطرد الفوري" أو الحظر القاسي (Hard Ban)
            if (bodyString.contains("\"forceLogout\":true") ||
                bodyString.contains("BANNED") ||
                bodyString.contains("محظور")) {

                // Falls back to the fixed text when the body is not JSON, and optString also falls
                // back when the message key is absent.
                val cleanMessage = try {
                    JSONObject(bodyString).optString("message", "عذراً، حسابك محظور سيادياً 🚫")
                } catch (_: Exception) {
                    "عذراً، حسابك محظور سيادياً 🚫"
                }

                Log.e("Sovereign_Shield", "🚨 طرد سيادي! تم تفعيل القفل المحلي.")

                sessionManager.markAsBlocked()
                executeImmediateLogout(cleanMessage)
                
                // After logout the 401 or 403 response is handed back to the caller unchanged.
                return response // الخروج الإجباري والقطعي
            }

            // 3. معالجة انتهاء الصلاحية بطريقة امنة (401 Safe Refresh)
            if (response.code == 401 && !initialRequest.url.encodedPath.contains("auth/")) {
                synchronized(refreshLock) {
                    // التحقق مما إذا كان توكن آخر قد تم تحديثه بنجاح أثناء انتظار الإغلاق القفلي (Double Check)
                    val currentGlobalToken = sessionManager.getToken()
                    // The token this request carried, without its Bearer prefix, or null when no
                    // Authorization header was added.
                    val tokenUsedInThisRequest = initialRequest.header("Authorization")?.replace("Bearer ", "")

                    // If another thread replaced the token while this one waited for the lock, the
                    // request is resent with the new token instead of refreshing again.
                    if (currentGlobalToken != tokenUsedInThisRequest && !currentGlobalToken.isNullOrEmpty()) {
                        // التوكن تم تحديثه بالفعل في خيط آخر، فقم فقط بإعادة تنفيذ الطلب
                        response.close()
                        return chain.proceed(buildSovereignRequest(originalRequest))
                    }

                    Log.w("Sovereign_Shield", "⏳ بدء عملية التجديد الصامت للتوكن الميت..")
                    // Network errors close the first response and propagate to the caller, while
                    // other failures count as a failed refresh.
                    val refreshSuccess = try {
                        performTokenRefresh()
                    } catch (e: IOException) {
                        response.close()
                        throw e
                    }

                    if (refreshSuccess) {
                        response.close()
                        return chain.proceed(buildSovereignRequest(originalRequest))
                    } else {
                        // A failed refresh clears the session and returns the 401 as is.
                        executeImmediateLogout()
                        return response
                    }
                }
            }
        }

        // 4. مزامنة الوقت من الهيدر عند رد 403
        if (!isTimeSynced && response.code == 403) {
            val serverDateRaw = response.header("Date") ?: response.header("date")
            if (serverDateRaw != null) {
                syncTime(serverDateRaw)
                response.close()
                return chain.proceed(buildSovereignRequest(originalRequest))
            }
        }

        return response
    }

    /**
     * يبني الطلب السيادي (هيدرات وتواقيع)
     */
    private fun buildSovereignRequest(originalRequest: Request): Request {
        val path = originalRequest.url.encodedPath
        // Quotes are stripped from the stored id, and "guest" is signed and sent in X-Sola-User
        // when there is none.
        val userId = sessionManager.getUserId()?.replace("\"", "") ?: "guest"
        
        // الدعم السيادي لإزاحة الوقت لضمان صلاحية التوقيع
        val currentTimestamp = (System.currentTimeMillis() + timeOffsetMillis).toString()

        val builder = originalRequest.newBuilder()
        
        // حقن التوكن
        val currentToken = sessionManager.getToken()
        // The "auth/" rule here matches the refresh check in intercept.
        if (!path.contains("auth/") && !currentToken.isNullOrEmpty()) {
            builder.header("Authorization", "Bearer $currentToken")
        }

        // حساب البصمة الرقمية (Signature) للموثوقية السيادية
        val contentType = originalRequest.body?.contentType()?.toString()?.lowercase() ?: ""
        val isMedia = contentType.contains("multipart") || contentType.contains("image")
        
        // GET requests, bodiless requests and multipart or image bodies are signed over an empty
        // string, and all other bodies over their UTF-8 text.
        val bodyString = if (originalRequest.method == "GET" || originalRequest.body == null || isMedia) "" 
                         else bodyToString(originalRequest.body)
        
        val signature = SocketManager.generateSignature(userId, bodyString, currentTimestamp.toLong())
        
        // header() replaces any existing value with the same name, so rebuilding a request for a
        // retry never duplicates these headers.
        return builder
            .header("X-Sola-Signature", signature)
            .header("X-Sola-Timestamp", currentTimestamp)
            .header("X-Sola-User", userId)
            .header("Accept", "application/json")
            .header("x-sovereign-request", "true")
            .build()
    }

    /**
     * طلب التجديد السيادي "المتزامن"
     */
    private fun performTokenRefresh(): Boolean {
        return try {
            val refreshToken = sessionManager.getRefreshToken()
            // With no stored refresh token the refresh fails without a network call.
            if (refreshToken.isNullOrEmpty()) return false

            // execute runs synchronously on this thread while refreshLock is held, so other
            // threads wait until the refresh finishes.
            val refreshCall = apiServiceProvider.get().refreshTokenSync(RefreshTokenRequest(refreshToken))
            val response = refreshCall.execute()
            
            // Success needs an HTTP 2xx, a body status of 200 and non-null data; a missing new
            // refresh token or user id keeps the stored one.
            if (response.isSuccessful && response.body()?.status == 200) {
                response.body()?.data?.let { authData ->
                    sessionManager.saveAuthTokens(
                        authData.token,
                        authData.refreshToken ?: refreshToken,
                        authData.user?.id ?: sessionManager.getUserId()
                    )
                    return true
                }
            }
            false
        } catch (e: IOException) {
            // Rethrown so that intercept can close its response and pass the error on.
            throw e
        } catch (_: Exception) {
            false
        }
    }

    private fun bodyToString(requestBody: RequestBody?): String {
        return try {
            val buffer = Buffer()
            requestBody?.writeTo(buffer)
            // The whole body is copied into memory, and any error yields "", which is then signed.
            buffer.readUtf8()
        } catch (_: Exception) {
            ""
        }
    }

    /**
     * محاولة إيجاد فارق الوقت من تقويم السيرفر
     */
    private fun syncTime(serverDateStr: String) {
        try {
            // Uses the HTTP Date header format in GMT; a parse failure leaves both the offset and
            // the flag unchanged.
            val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
            format.timeZone = TimeZone.getTimeZone("GMT")
            val serverTime = format.parse(serverDateStr)?.time ?: 0L
            if (serverTime > 0) {
                timeOffsetMillis = serverTime - System.currentTimeMillis()
                isTimeSynced = true
            }
        } catch (_: Exception) {}
    }

    /**
     * الإبادة الفورية للجلسة عند مخالفة الأمن
     */
    private fun executeImmediateLogout(banMessage: String? = null) {
        val token = sessionManager.getToken()
        // With no token the session is already cleared, for example by another thread, so the auth
        // screen is not opened twice.
        if (token.isNullOrEmpty()) return
        
        SocketManager.disconnect()
        sessionManager.clearSession()
        
        val intent = Intent(context, AuthActivity::class.java).apply {
            // NEW_TASK is needed when the context is not an Activity, and CLEAR_TASK removes the
            // existing back stack.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            if (!banMessage.isNullOrEmpty()) putExtra("BAN_REASON_EXTRA", banMessage)
        }
        context.startActivity(intent)
    }
}
