/*
 * Tests MainActivity's shell with a user signed in through StubServer: bottom-nav switching, the
 * centre add button, the OPEN_CREATE_ROOM extra, identity events over the socket, the gift pack
 * download and the "my room" choice on the create screen's wheel. start signs a phone in and sets
 * up the activity through controller, which tearDown needs, so every test must call start. nav and
 * shown read the nav host's controller and the fragment it currently shows.
 */
package com.galnobex.live.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galnobex.live.R
import com.galnobex.live.StubServer
import com.galnobex.live.ui.auth.AuthSplashActivity
import com.galnobex.live.ui.main.fragments.MainFragmentAdd
import com.galnobex.live.ui.main.fragments.MainFragmentGames
import com.galnobex.live.ui.main.fragments.MainFragmentHome
import com.galnobex.live.ui.main.fragments.MainFragmentInbox
import com.galnobex.live.ui.main.fragments.MainFragmentProfile
import com.galnobex.live.ui.room.Room_ActiveVoiceActivity
import com.galnobex.live.ui.room.fragments.CreateRoomFragment
import com.galnobex.live.utils.GiftPackManager
import com.galnobex.live.utils.SessionManager
import com.galnobex.live.utils.SocketManager
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The main shell, started as the splash does for a signed-in user, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val session = SessionManager(RuntimeEnvironment.getApplication())
    private lateinit var controller: ActivityController<MainActivity>

    @Before fun setUp() { StubServer.reset() }
    @After fun tearDown() { SocketManager.disconnect(); controller.pause().stop().destroy() }

    private fun start(phone: String = StubServer.GUEST_PHONE): MainActivity {
        StubServer.signIn(phone)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller.get()
    }
    private fun MainActivity.nav() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment).navController
    private fun MainActivity.shown(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment).childFragmentManager.primaryNavigationFragment
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun bottomNavigationSwitchesTheFourMainScreens() {
        val a = start()
        assertTrue(a.shown() is MainFragmentHome)
        // Each pair is a bottom-nav item id and the fragment it must show. The loop ends back on
        // home to check the return trip.
        val tabs = listOf(R.id.GamesMainPart to MainFragmentGames::class.java, R.id.nav_inbox to MainFragmentInbox::class.java,
            R.id.nav_profile to MainFragmentProfile::class.java, R.id.mainFragmentHome to MainFragmentHome::class.java)
        for ((id, type) in tabs) {
            a.findViewById<View>(R.id.bottom_navigation).findViewById<View>(id).performClick()
            idle()
            assertEquals(id, a.nav().currentDestination!!.id)
            assertTrue(type.isInstance(a.shown()))
            // The centre button stays visible on all four main screens.
            assertEquals(View.VISIBLE, a.findViewById<View>(R.id.btn_central_add).visibility)
        }
    }

    @Test
    fun centreButtonOpensTheCreateScreenAndHidesTheBar() {
        val a = start()
        a.findViewById<View>(R.id.btn_central_add).performClick()
        idle()
        assertTrue(a.shown() is MainFragmentAdd)
        // The create screen hides the bottom bar.
        assertEquals(View.GONE, a.findViewById<View>(R.id.bottom_navigation).visibility)
    }

    @Test
    fun openCreateRoomIntentShowsCreateRoom() {
        val a = start()
        // newIntent delivers the extra to the running activity instead of starting a new one.
        controller.newIntent(Intent(a, MainActivity::class.java).putExtra("OPEN_CREATE_ROOM", true))
        idle()
        assertEquals(R.id.createRoomFragment, a.nav().currentDestination!!.id)
        assertTrue(a.shown() is CreateRoomFragment)
        // The extra is removed from the activity's intent once handled.
        assertTrue(!a.intent.hasExtra("OPEN_CREATE_ROOM"))
    }

    @Test
    fun identityEventUpdatesRoleAndTokenThenBanSignsOut() {
        val a = start()
        // Identity events arrive over the socket, so the test waits for it to connect first.
        StubServer.await("socket") { SocketManager.isConnected() }
        val oldToken = session.getToken()
        // Pushes a role change for user 1002, the guest that start signs in. Both the stored role
        // and permissions and the token must then change.
        StubServer.hook("identity", """{"userId":"1002","newRole":"agent","permissions":{"isRechargeAgent":true}}""")
        StubServer.await("new role") { session.getUser()?.role == "agent" }
        assertEquals(true, session.getUser()!!.permissions!!.isRechargeAgent)
        StubServer.await("refreshed token") { session.getToken() != oldToken && session.getToken() != null }

        // A banned role clears the token and the user, starts the splash and finishes the
        // activity.
        StubServer.hook("identity", """{"userId":"1002","newRole":"banned","message":"Banned"}""")
        StubServer.await("sign-out") { session.getToken() == null }
        assertNull(session.getUser())
        assertEquals(AuthSplashActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun giftPackIsDownloadedWhenTheServerHasANewVersion() {
        val app = RuntimeEnvironment.getApplication()
        // Deleting the pack file, clearing pack_version and emptying the index make the app treat
        // any server version as new.
        val pack = File(app.filesDir, "SolaGifts.pack").apply { delete() }
        app.getSharedPreferences("gift_prefs", Context.MODE_PRIVATE).edit().clear().commit()
        GiftPackManager.indexMap.clear()
        start()
        StubServer.await("gift pack") { app.getSharedPreferences("gift_prefs", Context.MODE_PRIVATE).getInt("pack_version", 0) > 0 }
        // The downloaded pack must be larger than 16 bytes, and its index must be loaded into
        // indexMap.
        assertTrue(pack.length() > 16)
        assertTrue(GiftPackManager.indexMap.isNotEmpty())
    }

    @Test
    fun myRoomOpensTheOwnersRoom() {
        val a = start(StubServer.HOST_PHONE)
        val started = chooseMyRoom(a)
        var intent: Intent? = null
        // Each call to started() removes one intent, so the poll keeps the first intent that names
        // a component.
        StubServer.await("room activity") { started()?.takeIf { it.component != null }?.also { intent = it } != null }
        assertEquals(Room_ActiveVoiceActivity::class.java.name, intent!!.component!!.className)
        assertEquals("5001", intent!!.getStringExtra("ROOM_ID"))
    }

    @Test
    fun myRoomWithoutARoomGoesToCreateRoom() {
        val a = start()
        chooseMyRoom(a)
        // A user without a room is sent to the create-room destination.
        StubServer.await("create room") { a.nav().currentDestination!!.id == R.id.createRoomFragment }
    }

    /** Opens the create screen and taps "غرفتي" on its bottom wheel; returns a reader of the next started activity. */
    private fun chooseMyRoom(a: MainActivity): () -> Intent? {
        a.findViewById<View>(R.id.btn_central_add).performClick()
        idle()
        val wheel = (a.shown() as MainFragmentAdd).binding.rvBottomTabs
        wheel.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Waits until the wheel has stopped scrolling at a non-zero offset, which shows the tap
        // moved it.
        StubServer.await("wheel settled") { wheel.scrollState == RecyclerView.SCROLL_STATE_IDLE && wheel.computeHorizontalScrollOffset() > 0 }
        // Returns a reader instead of an intent, so the caller can poll until the room activity is
        // started.
        return { shadowOf(a).nextStartedActivity }
    }
}
