package com.galnobex.live.ui.room

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galnobex.live.StubServer
import com.galnobex.live.utils.SocketManager
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** What the room sheet tests share: a fresh stub server, the room screen on room 5001, its sheets and lists. */
abstract class RoomTestBase {
    protected val opened = mutableListOf<ActivityController<out Activity>>()

    /** Who openRoom() signs in when no phone is given. */
    protected open val defaultPhone = StubServer.GUEST_PHONE

    @Before fun resetServer() { StubServer.reset() }
    @After fun closeScreens() {
        opened.forEach { it.pause().stop().destroy() }
        SocketManager.disconnect()
    }

    /** Lets the 600 ms guard of a safe click pass before the same button is pressed again. */
    protected fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    protected fun openRoom(phone: String = defaultPhone): Room_ActiveVoiceActivity {
        StubServer.signIn(phone)
        val intent = Intent(RuntimeEnvironment.getApplication(), Room_ActiveVoiceActivity::class.java).putExtra("ROOM_ID", "5001")
        val activity = Robolectric.buildActivity(Room_ActiveVoiceActivity::class.java, intent).setup().also { opened += it }.get()
        StubServer.await("the room") { activity.viewModel.currentRoom.value != null && activity.viewModel.micSeats.value.isNotEmpty() }
        return activity
    }

    protected inline fun <reified T : DialogFragment> Activity.sheet(tag: String): T {
        shadowOf(Looper.getMainLooper()).idle()
        return (this as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as T
    }

    /** Measures and lays the view out on a 1080 x 1800 screen, as drawing it would. */
    protected fun View.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1800)
    }

    protected fun RecyclerView.await(what: String, count: Int = 1) = StubServer.await(what) {
        layOut(); (adapter?.itemCount ?: 0) >= count && childCount > 0
    }
}
