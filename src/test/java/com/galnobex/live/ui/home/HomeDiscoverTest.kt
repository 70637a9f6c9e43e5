/*
 * Drives HomeFragmentDiscover inside a real MainActivity against the stub server. discover signs a
 * phone in, builds the activity and polls until the Discover page, held in the home fragment's
 * child manager under tag "f0", shows its second trending card. card finds a shown card by title,
 * and assertEntered checks the intent that opens a room. The tests cover refreshing after a room
 * is created over the API, the password dialog of a locked room, the owner skipping that dialog,
 * the redirect to sign-in when there is no session, and the Following page's empty state.
 */
package com.galnobex.live.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galnobex.live.R
import com.galnobex.live.StubServer
import com.galnobex.live.ui.auth.AuthActivity
import com.galnobex.live.ui.home.fragments.HomeFragmentDiscover
import com.galnobex.live.ui.home.fragments.HomeFragmentFollowing
import com.galnobex.live.ui.main.MainActivity
import com.galnobex.live.ui.main.fragments.MainFragmentHome
import com.galnobex.live.ui.room.Room_ActiveVoiceActivity
import com.galnobex.live.utils.SessionManager
import com.galnobex.live.utils.SocketManager
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Discover tab of the home screen: rooms from room/discover, pull-to-refresh and the room gate. */
@RunWith(RobolectricTestRunner::class)
class HomeDiscoverTest {
    private lateinit var activity: MainActivity
    private lateinit var home: MainFragmentHome

    /**
     * Resets the server before each test, and disconnects the shared socket after it, so
     * connections do not carry into the next test.
     */
    @Before fun setUp() { StubServer.reset() }
    @After fun tearDown() = SocketManager.disconnect()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Signs [phone] in, starts the main screen and waits for Discover's first rooms. */
    private fun discover(phone: String = StubServer.GUEST_PHONE): HomeFragmentDiscover {
        StubServer.signIn(phone)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment
        home = host.childFragmentManager.primaryNavigationFragment as MainFragmentHome
        // Assigned inside the polling lambda because the page may not exist yet when polling
        // starts.
        lateinit var d: HomeFragmentDiscover
        StubServer.await("discover rooms") {
            (home.childFragmentManager.findFragmentByTag("f0") as HomeFragmentDiscover?)?.also { d = it }?.binding?.trendingTop2?.root?.isShown == true
        }
        return d
    }

    /** The trending card that shows the room titled [title]. */
    private fun HomeFragmentDiscover.card(title: String): View? = binding.run {
        // The first card shows its title in tvTrendingTitle, the others in tvRoomTitle. Only shown
        // cards count, so hidden cards that still hold text are skipped.
        if (trendingTop1.root.isShown && trendingTop1.tvTrendingTitle.text.toString() == title) trendingTop1.root
        else listOf(trendingTop2, trendingTop3, trendingTop4, trendingTop5).firstOrNull { it.root.isShown && it.tvRoomTitle.text.toString() == title }?.root
    }

    private fun assertEntered(roomId: String) {
        // Reads and removes the next started intent; it must open Room_ActiveVoiceActivity with
        // the room id, an image extra and the reorder-to-front flag.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Room_ActiveVoiceActivity::class.java.name, intent.component!!.className)
        assertEquals(roomId, intent.getStringExtra("ROOM_ID"))
        assertTrue(intent.hasExtra("ROOM_IMAGE"))
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)
    }

    @Test
    fun discoverListsRoomsAndPullToRefreshReloads() {
        val d = discover()
        assertTrue(d.card("Evening Talk") != null && d.card("Private Lounge") != null)
        // With only two rooms on the server, the third card stays GONE.
        assertEquals(View.GONE, d.binding.trendingTop3.root.visibility)

        val text = "text/plain".toMediaType()
        // A three-byte PNG part is enough for createRoom's image field.
        val cover = MultipartBody.Part.createFormData("image", "c.png", byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType()))
        // The room is created directly through the API, so it can only appear on Discover through
        // the refresh.
        runBlocking { StubServer.api().createRoom("Guest Corner".toRequestBody(text), "audio".toRequestBody(text), "1002".toRequestBody(text), cover) }
        // SwipeRefreshLayout offers no public way to fire its listener, so reflection reads the
        // private mListener field and calls onRefresh as a pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(d.binding.swipeRefreshDiscover) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        StubServer.await("refreshed rooms") { d.card("Guest Corner") != null }
        // The spinner must be stopped once the reload has finished.
        assertFalse(d.binding.swipeRefreshDiscover.isRefreshing)
    }

    @Test
    fun lockedRoomAsksForItsSixDigitPassword() {
        val d = discover()
        d.card("Evening Talk")!!.performClick()
        assertEntered("5001")

        d.card("Private Lounge")!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val field = dialog.findViewById<EditText>(R.id.etRoomPassword)
        val warning = dialog.findViewById<TextView>(R.id.tvAttemptsWarning)
        // No button is pressed: entering six digits submits the password by itself.
        field.setText("000000")
        StubServer.await("wrong password") { warning.visibility == View.VISIBLE }
        // A wrong password clears the field, keeps it enabled and the dialog open, and starts no
        // room.
        assertEquals("", field.text.toString())
        assertTrue(field.isEnabled && dialog.isShowing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        field.setText("123456")
        // The correct password closes the dialog and opens the locked room.
        StubServer.await("password accepted") { !dialog.isShowing }
        assertEntered("5002")
    }

    @Test
    fun ownerSkipsThePasswordAndNoSessionGoesToLogin() {
        val d = discover(StubServer.AGENT_PHONE)
        // This account owns the locked room, so it is entered with no password dialog.
        d.card("Private Lounge")!!.performClick()
        assertEntered("5002")

        // Once the stored session is cleared, tapping a room must open AuthActivity instead of the
        // room.
        SessionManager(RuntimeEnvironment.getApplication()).clearSession()
        d.card("Evening Talk")!!.performClick()
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun followingTabShowsItsEmptyState() {
        discover()
        // Tab 1 is Following, and its page is held under tag "f1".
        home.binding.homeTabLayout.getTabAt(1)!!.select()
        idle()
        val following = home.childFragmentManager.findFragmentByTag("f1") as HomeFragmentFollowing
        StubServer.await("following state") { following.binding.layoutEmpty.visibility == View.VISIBLE }
        assertEquals(View.GONE, following.binding.rvFollowing.visibility)
    }
}
