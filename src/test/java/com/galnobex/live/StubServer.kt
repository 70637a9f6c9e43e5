package com.galnobex.live

import android.app.Application
import android.os.Looper
import com.galnobex.live.data.api.ApiService
import com.galnobex.live.data.models.AuthResponse
import com.galnobex.live.data.models.LoginRequest
import com.galnobex.live.di.NetworkModule
import com.galnobex.live.utils.SessionManager
import java.io.File
import java.time.Duration
import java.util.WeakHashMap
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test side of the stub server (stubs/server): its /__test__/ hooks, signing a seeded user in the way the
 * app does (ApiService through NetworkModule), and waiting on the main looper for the server's answers.
 * Seeded users: 1001 host +201000000001, 1002 guest +201000000002, 1003 agent +966500000003; password secret12.
 */
object StubServer {
    const val PASSWORD = "secret12"
    const val HOST_PHONE = "+201000000001"
    const val GUEST_PHONE = "+201000000002"
    const val AGENT_PHONE = "+966500000003"

    private val http = OkHttpClient()

    /** Calls a /__test__/ hook with a JSON body and returns the answer's text. */
    fun hook(path: String, json: String = "{}", get: Boolean = false): String {
        val request = Request.Builder().url("${NetworkModule.SERVER_URL}/__test__/$path")
        if (!get) request.post(json.toRequestBody("application/json".toMediaType()))
        return http.newCall(request.build()).execute().use { it.body!!.string() }
    }

    fun reset() = hook("reset")

    /** One cache per app, in its own folder: a second cache on the app's folder deletes the app's unfinished entries. */
    private val caches = WeakHashMap<Application, Cache>()

    /** An ApiService wired as the app wires it (signing interceptor, token refresh). */
    fun api(app: Application = RuntimeEnvironment.getApplication(), session: SessionManager = SessionManager(app)): ApiService {
        lateinit var api: ApiService
        val interceptor = NetworkModule.provideSovereignInterceptor(session, { api }, app)
        val cache = caches.getOrPut(app) { Cache(File(app.cacheDir, "test_http_cache"), 1L shl 20) }
        api = NetworkModule.provideApiService(NetworkModule.provideRetrofit(
            NetworkModule.provideOkHttpClient(cache, NetworkModule.provideLoggingInterceptor(), interceptor)))
        return api
    }

    /** Logs a seeded user in against the server and keeps the session as the login screen does. */
    fun signIn(phone: String = GUEST_PHONE): AuthResponse {
        val app: Application = RuntimeEnvironment.getApplication()
        val session = SessionManager(app)
        val auth = runBlocking { api(app, session).loginUser(LoginRequest(phone = phone, password = PASSWORD)) }.body()!!.data
        session.saveAuthTokens(auth.token, auth.refreshToken, auth.user!!.id)
        session.saveUser(auth.user)
        return auth
    }

    /** Runs the main looper until [condition] holds; fails after ten seconds. */
    fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
