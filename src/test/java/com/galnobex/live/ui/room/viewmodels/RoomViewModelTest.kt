/*
 * Drives RoomViewModel with no screen on top. setUp resets the stub server, signs in as the host
 * and builds the view model from repositories over one api of that server. The tests then poll the
 * view model's flows with StubServer.await until they show the expected state. tearDown ends the
 * view model, its scope and the socket, so nothing one test starts runs into the next.
 */
package com.galnobex.live.ui.room.viewmodels

import android.app.Application
import androidx.lifecycle.viewModelScope
import org.robolectric.RuntimeEnvironment
import com.galnobex.live.StubServer
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.repository.RoomsRepository
import com.galnobex.live.data.repository.WalletRepository
import com.galnobex.live.utils.SessionManager
import com.galnobex.live.utils.SocketManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The room view model against the stub server (stubs/server): the host (1001) in the host's room 5001. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var vm: RoomViewModel

    @Before
    fun setUp() {
        StubServer.reset()
        StubServer.signIn(StubServer.HOST_PHONE)
        val api = StubServer.api(app)
        vm = RoomViewModel(app, RoomsRepository(api), WalletRepository(api), SessionManager(app))
    }

    @After
    fun tearDown() {
        vm.onCleared()
        // onCleared() does not cancel viewModelScope; only the ViewModel's clear() does, so the
        // scope is cancelled here by hand.
        vm.viewModelScope.cancel()
        SocketManager.disconnect()
    }

    @Test
    fun theHostTakesASeat_evenAfterATapBeforeTheRoomLoaded() {
        vm.joinMicDirectly(2)   // no room yet: must not leave the join blocked
        vm.fetchRoomDetails("5001")
        StubServer.await("the room and its socket") { vm.currentRoom.value != null && vm.onlineCount.value >= 1 }
        vm.joinMicDirectly(2)
        // Seat numbers index micSeats directly: the seat asked for, 2, must hold the host's id
        // 1001.
        StubServer.await("my seat") { vm.micSeats.value[2].user?.id == "1001" }
    }

    @Test
    fun aRoomKnownOnlyByItsPlainIdStillTakesItsEvents() {
        vm._currentRoom.value = RoomModel(id = "5001")
        // handleSocketEvent suspends, so it runs in the view model's scope; the event names the
        // room by the same plain id, 5001.
        vm.viewModelScope.launch { vm.handleSocketEvent(JSONObject("""{"roomId":"5001","type":"avatar","url":"a.png"}""")) }
        StubServer.await("the new cover") { vm.currentRoom.value?.roomImage?.url == "a.png" }
    }
}
