/*
 * Takes the splash through its timed hand-off on Robolectric's paused main looper. It then builds
 * the next activity from the exact intent the splash started and prints the visible view tree as
 * text lines.
 */
package com.galnobex.live

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.galnobex.live.ui.auth.AuthSplashActivity
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The program's start (run by tools/start, not by the normal test run): launches the launcher activity,
 * AuthSplashActivity, in MainApplication, follows it to the activity it starts and prints what that first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // The host reaches the server: give Robolectric's default network internet access, as a device online has.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Attaches the capabilities to the active network, so any check of that network's internet
        // capability finds it online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val splash = Robolectric.buildActivity(AuthSplashActivity::class.java).setup().get()
        // Advances the paused looper 600 ms, so work the splash posted with a delay of up to that
        // long runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val next = shadowOf(splash).nextStartedActivity ?: error("the splash started nothing")
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        println("=== First screen: ${screen.javaClass.simpleName} ===")
        show(screen.window.decorView)
        println("=== end ===")
    }

    private fun show(view: View) {
        if (!view.isShown) return
        // Order matters: EditText and Button are TextViews, so they are matched before the plain
        // TextView case. An empty field prints its hint instead.
        when {
            view is EditText -> println(if (view.text.isNullOrEmpty()) "[field] ${view.hint ?: ""}" else "[field] ${view.text}")
            view is Button -> println("[button] ${view.text}")
            view is TextView && !view.text.isNullOrBlank() -> println(view.text)
            view is ImageView && !view.contentDescription.isNullOrBlank() -> println("[image] ${view.contentDescription}")
            // Only a ViewGroup that matches no earlier case is walked child by child. Blank text
            // views and images without a description print nothing.
            view is ViewGroup -> (0 until view.childCount).forEach { show(view.getChildAt(it)) }
        }
    }
}
