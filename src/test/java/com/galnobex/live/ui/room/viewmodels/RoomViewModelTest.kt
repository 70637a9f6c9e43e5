package com.galnobex.live.ui.room.viewmodels

import android.app.Application
import android.os.Looper
import java.time.Duration
import androidx.lifecycle.viewModelScope
import org.robolectric.RuntimeEnvironment
import com.galnobex.live.data.api.ApiService
import com.galnobex.live.data.models.AuthResponse
import com.galnobex.live.data.models.LoginRequest
import com.galnobex.live.data.repository.RoomsRepository
import com.galnobex.live.data.repository.WalletRepository
import com.galnobex.live.di.NetworkModule
import com.galnobex.live.utils.SessionManager
import com.galnobex.live.utils.SocketManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The room view model against the stub server (stubs/server): the guest (1002) in the host's room 5001. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val session = SessionManager(app)
    private lateinit var api: ApiService
    private lateinit var host: AuthResponse
    private lateinit var guest: AuthResponse
    private lateinit var vm: RoomViewModel

    @Before
    fun setUp() {
        OkHttpClient().newCall(Request.Builder().url("${NetworkModule.SERVER_URL}/__test__/reset").post("{}".toRequestBody()).build()).execute().close()
        val interceptor = NetworkModule.provideSovereignInterceptor(session, { api }, app)
        api = NetworkModule.provideApiService(NetworkModule.provideRetrofit(
            NetworkModule.provideOkHttpClient(NetworkModule.provideCache(app), NetworkModule.provideLoggingInterceptor(), interceptor)))
        host = login("+201000000001")
        guest = login("+201000000002")
        useSession(guest)
        vm = RoomViewModel(app, RoomsRepository(api), WalletRepository(api), session)
    }

    @After
    fun tearDown() {
        vm.onCleared()
        vm.viewModelScope.cancel()
        SocketManager.disconnect()
    }

    private fun login(phone: String): AuthResponse =
        runBlocking { api.loginUser(LoginRequest(phone = phone, password = "secret12")) }.body()!!.data

    private fun useSession(a: AuthResponse) {
        session.saveAuthTokens(a.token, a.refreshToken, a.user!!.id)
        session.saveUser(a.user)
    }

    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun enterRoom() {
        vm.fetchRoomDetails("5001")
        await("the room and its socket") { vm.currentRoom.value != null && vm.onlineCount.value >= 1 }
    }

    @Test
    fun joiningARoomLoadsItsSeatsAndCountsTheGuest() {
        enterRoom()
        assertEquals("Evening Talk", vm.currentRoom.value!!.title)
        assertEquals(vm.currentRoom.value!!.maxSeats, vm.micSeats.value.size)
        assertEquals(1, vm.onlineCount.value)
    }

    @Test
    fun theHostTakesASeat_evenAfterATapBeforeTheRoomLoaded() {
        useSession(host)
        vm.joinMicDirectly(2)   // no room yet: must not leave the join blocked
        enterRoom()
        vm.joinMicDirectly(2)
        await("my seat") { vm.micSeats.value[2].user?.id == "1001" }
    }

    @Test
    fun chatMessagesAreSentInOrderAndComeBackFromTheRoom() {
        val chat = vm.viewModelScope.launch { vm.chatOnlyMessages.collect {} }
        enterRoom()
        await("the room's history") { vm.chatOnlyMessages.value.isNotEmpty() }
        vm.sendChatMessage("one", "text")
        vm.sendChatMessage("two", "text")
        val mine = { vm.chatOnlyMessages.value.filter { it.senderId == "1002" } }
        await("both messages echoed") { mine().count { !it.isPending } == 2 }
        assertEquals(listOf("one", "two"), mine().map { it.text })
        assertTrue(mine().none { it.id.startsWith("temp_") })
        chat.cancel()
    }

    @Test
    fun sendingAGiftLowersTheBalance() {
        enterRoom()
        vm.fetchGifts()
        vm.fetchRealTimeBalance()
        await("gifts and balance") { vm.availableGifts.value.isNotEmpty() && vm.userCoins.value == 1000L }
        val gift = vm.availableGifts.value.first { it.price <= 1000 }
        vm.sendGift(gift.id, "1001", "Host Demo", 1)
        await("the balance after the gift") { vm.userCoins.value == 1000L - gift.price }
    }

    @Test
    fun anAdminMuteReachesTheTarget() {
        val muted = vm.viewModelScope.launch { vm.isMeMuted.collect {} }
        enterRoom()
        useSession(host)
        runBlocking { RoomsRepository(api).muteUserChat("5001", "1002") }
        useSession(guest)
        await("the mute") { vm.isMeMuted.value }
        muted.cancel()
    }

    @Test
    fun followingTwiceFollowsThenUnfollows() {
        val results = mutableListOf<Boolean>()
        vm.toggleFollowUser("1001") { results += it }
        await("follow") { results.size == 1 }
        vm.toggleFollowUser("1001") { results += it }
        await("unfollow") { results.size == 2 }
        assertEquals(listOf(true, false), results)
    }
}
