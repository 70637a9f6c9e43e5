/*
 * Drives the real repositories and SocketManager against the stub server, with ApiService built
 * from the same NetworkModule providers the app uses, so the interceptor, cache and logging all
 * take part in every call. Each test first calls login, which stores tokens in the shared
 * SessionManager that the interceptor reads, so login has to run before any call that needs a
 * signed-in user. The wallet test expires the stored token on the server and expects the next call
 * to succeed with a new token. The socket test registers its listener before connecting, then
 * waits for both the send acknowledgement and the broadcast message.
 */
package com.galnobex.live.data.repository

import android.app.Application
import com.galnobex.live.data.api.ApiService
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.LoginRequest
import com.galnobex.live.data.models.AuthResponse
import com.galnobex.live.data.models.BaseResponse
import com.galnobex.live.data.models.WalletBalanceResponse
import com.galnobex.live.di.NetworkModule
import com.galnobex.live.utils.SessionManager
import com.galnobex.live.utils.SocketManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response

/** The repositories against the stub server (stubs/server on 127.0.0.1:3000), wired as NetworkModule wires them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = SessionManager(context)
    private val api: ApiService = run {
        lateinit var service: ApiService
        val interceptor = NetworkModule.provideSovereignInterceptor(session, { service }, context)
        val client = NetworkModule.provideOkHttpClient(
            NetworkModule.provideCache(context), NetworkModule.provideLoggingInterceptor(), interceptor
        )
        service = NetworkModule.provideApiService(NetworkModule.provideRetrofit(client))
        service
    }
    /**
     * Shares api and session with the tests, so tokens saved here are the ones every later
     * repository call sends.
     */
    private val auth = AuthRepository(api, session, context)

    /** Logs in the way AuthViewModel does and keeps the tokens in the session. */
    private fun login(phone: String, password: String = "secret12"): Resource<AuthResponse> = runBlocking {
        // loginUser returns a Flow. first skips Loading emissions and yields the first Success or
        // Error.
        val result = auth.loginUser(LoginRequest(password = password, provider = "phone", phone = phone))
            .first { it !is Resource.Loading }
        // Tokens, user id and user are saved only when data is present, so a failed login leaves
        // the stored session as it was.
        result.data?.let { session.saveAuthTokens(it.token, it.refreshToken, it.user?.id); it.user?.let(session::saveUser) }
        result
    }

    @Test
    fun authLogsInAndReportsAWrongPassword() {
        val ok = login("+201000000002")
        assertEquals("Guest Demo", ok.data?.user?.name)
        // The same phone with a bad password must come back as Resource.Error, not as a Success
        // without data.
        assertTrue(login("+201000000002", "wrong-pass") is Resource.Error)
    }

    @Test
    fun roomsReadsARoom() = runBlocking {
        login("+201000000002")
        // getRoomDetails returns a Retrofit Response; body()?.data makes a failed or empty reply
        // read as null and fail the assertions.
        val room = RoomsRepository(api).getRoomDetails("5001").body()?.data
        assertEquals("Evening Talk", room?.title)
        assertEquals("5001", room?.finalId)
        assertEquals("1001", room?.ownerId)
    }

    @Test
    fun walletReadsTheBalanceAndRefreshesAnExpiredToken() = runBlocking {
        login("+201000000002")
        val wallet = WalletRepository(api)
        assertTrue(wallet.getMyBalance() is Resource.Success)

        val expired = session.token
        // A plain OkHttpClient has none of the app's interceptors, so this test-only call goes out
        // unmodified. Posting the current token makes the server reject it, which forces the next
        // getMyBalance through the refresh path.
        OkHttpClient().newCall(
            Request.Builder().url("${NetworkModule.SERVER_URL}/__test__/expire-token")
                .post("""{"token":"$expired"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        assertTrue(wallet.getMyBalance() is Resource.Success)
        // A changed token shows that a refresh really happened, rather than the old token being
        // accepted again.
        assertNotEquals(expired, session.token)

        // A success that carries no data reads as missing data, as the wallet's callers expect.
        val empty = wallet.safeApiCall { Response.success(BaseResponse(200, "ok", null as WalletBalanceResponse?)) }
        assertEquals(null, empty.data?.gold)
    }

    @Test
    fun agencyRechargesAUser() = runBlocking {
        login("+201000000002")
        // The guest's user, including its solanId, is read before the second login overwrites the
        // session with the agency account.
        val guest = session.user!!
        login("+966500000003")
        val agency = AgencyRepository(api)
        // Casting to Resource.Success fails the test with a ClassCastException if the dashboard
        // call did not succeed.
        val before = (agency.getRechargeDashboard() as Resource.Success).data!!.rechargeBalance
        assertTrue(agency.executeRecharge(guest.solanId!!, 5) is Resource.Success)
        // Balances are doubles, so they are compared with a 0.001 tolerance. A 5-unit recharge
        // must lower the agency's balance by exactly 5.
        assertEquals(before - 5, (agency.getRechargeDashboard() as Resource.Success).data!!.rechargeBalance, 0.001)
    }

    @Test
    fun socketGetsListenersRegisteredBeforeConnectAndSignsMessages() = runBlocking {
        login("+201000000002")
        // SocketManager is a singleton, so it is disconnected first to ensure connect starts fresh
        // whatever an earlier test left behind.
        SocketManager.disconnect()
        val received = CompletableDeferred<JSONObject>()
        val acked = CompletableDeferred<Boolean>()
        // A CompletableDeferred completes only once, so only the first newMessage that carries a
        // JSONObject is kept.
        SocketManager.on("newMessage") { args -> (args.firstOrNull() as? JSONObject)?.let { received.complete(it) } }
        try {
            SocketManager.connect(session.userId!!, session.token!!)
            // Polls every 50 ms and fails after 10 s if the socket never reports itself connected.
            withTimeout(10_000) { while (!SocketManager.isConnected()) delay(50) }
            SocketManager.joinRoom("5001")
            SocketManager.sendMessage("5001", session.userId!!, "hello room", "text") { acked.complete(it) }
            // The ack and the broadcast message share a single 10-second window.
            withTimeout(10_000) {
                assertTrue(acked.await())
                assertEquals("hello room", received.await().getString("text"))
            }
        } finally {
            // Runs even when an assertion fails, so the room is left and the shared socket is
            // closed for the next test.
            SocketManager.leaveRoom("5001")
            SocketManager.disconnect()
        }
    }
}
