/*
 * Signs in, opens the add screen from the centre button and answers its permission request with a
 * grant. It then waits until the CameraX provider future is done and the failure toast is shown,
 * and only then checks that no capture use case is kept and that the flash button switches.
 */
package com.galnobex.live.ui.main

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.navigation.fragment.NavHostFragment
import com.galnobex.live.R
import com.galnobex.live.StubServer
import com.galnobex.live.ui.main.fragments.MainFragmentAdd
import com.galnobex.live.utils.SocketManager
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
import org.robolectric.shadows.ShadowToast

/**
 * MainFragmentAdd's camera screen. Robolectric has no camera device, so CameraX's provider starts, but bindToLifecycle
 * finds no back camera: the app says so and keeps no unbound capture use case; the flash button still switches.
 */
@RunWith(RobolectricTestRunner::class)
class CameraScreenTest {
    private lateinit var controller: ActivityController<MainActivity>

    @Before fun setUp() { StubServer.reset() }
    /**
     * controller is assigned in the test, and the pause, stop and destroy calls take the activity
     * through its teardown so the camera work ends with it.
     */
    @After fun tearDown() { SocketManager.disconnect(); controller.pause().stop().destroy() }

    @Test
    fun cameraScreenAsksForTheCameraThenStartsItAndSwitchesTheFlash() {
        StubServer.signIn()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = controller.get()
        a.findViewById<View>(R.id.btn_central_add).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val add = (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment).childFragmentManager.primaryNavigationFragment as MainFragmentAdd
        val request = shadowOf(a).lastRequestedPermission
        assertTrue(Manifest.permission.CAMERA in request.requestedPermissions)
        // The grant is recorded on the shadow application first, so permission checks made while
        // the result is handled pass too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        // An all-zero array means every permission was answered PERMISSION_GRANTED.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        StubServer.await("the camera provider and its failure") { ProcessCameraProvider.getInstance(a).isDone && ShadowToast.getTextOfLatestToast() == "تعذر تشغيل الكاميرا" }
        assertNull(add.imageCapture)

        add.binding.btnFlash.performClick()
        assertTrue(add.isFlashEnabled)
        // createdFromResId shows which drawable the flash button was given.
        assertEquals(R.drawable.ic_flash_on, shadowOf(add.binding.btnFlash.drawable).createdFromResId)
    }
}
