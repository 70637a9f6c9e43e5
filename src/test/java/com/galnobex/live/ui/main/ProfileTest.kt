/*
 * Robolectric tests that start MainActivity with a signed-in stub session, open the profile tab
 * and go on to the settings sheet, the name and bio editors and the avatar pick-and-crop flow.
 * setUp resets StubServer and signs in before it builds the activity, so the activity starts with
 * that user in the session. Each test then clicks views, drains the main looper with idle() and
 * reads the destination on screen from the nav host. Saved values are checked in two places: on
 * the server through serverUser(), and on the edit screen the editor returns to.
 */
package com.galnobex.live.ui.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.galnobex.live.R
import com.galnobex.live.StubServer
import com.galnobex.live.ui.main.fragments.EditBioFragment
import com.galnobex.live.ui.main.fragments.EditNameFragment
import com.galnobex.live.ui.main.fragments.EditProfileFragment
import com.galnobex.live.ui.main.fragments.MainFragmentProfile
import com.galnobex.live.ui.main.sheets.ProfileSettingsBottomSheet
import com.galnobex.live.utils.SessionManager
import com.galnobex.live.utils.SocketManager
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast

/** The profile tab, its settings sheet and the edit-profile screens (user/update, user/upload-avatar). */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Reads the session through the Robolectric application, so tests can compare what the app
     * stored after sign-in and avatar upload.
     */
    private val session = SessionManager(RuntimeEnvironment.getApplication())
    private lateinit var activity: MainActivity
    private lateinit var navHost: NavHostFragment

    /**
     * Order matters here: the server is reset and signed in before the activity is built, so the
     * activity's setup already sees a signed-in user. The bottom-nav click followed by idle()
     * leaves the profile tab as the shown fragment at the start of every test.
     */
    @Before fun setUp() {
        StubServer.reset()
        StubServer.signIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment
        activity.findViewById<View>(R.id.bottom_navigation).findViewById<View>(R.id.nav_profile).performClick()
        idle()
    }
    /**
     * Disconnects SocketManager after every test, so no connection outlives the activity built in
     * setUp.
     */
    @After fun tearDown() = SocketManager.disconnect()

    /**
     * Runs the tasks queued on Robolectric's main looper, so posted navigation and view updates
     * have happened before the next assertion reads them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * The nav host's primary navigation fragment is the destination on screen; the !! fails the
     * test if none is set.
     */
    private fun shown(): Fragment = navHost.childFragmentManager.primaryNavigationFragment!!
    /**
     * Fetches user 1002 straight from the stub API and blocks the test thread while it does; the
     * !! chain fails the test on an empty body or missing data.
     */
    private fun serverUser() = runBlocking { StubServer.api().getUserProfile("1002") }.body()!!.data!!

    /** Opens the edit screen from the profile tab. */
    private fun editProfile(): EditProfileFragment {
        (shown() as MainFragmentProfile).binding.btnEditProfileContainer.performClick()
        idle()
        // The cast fails the test if the click did not navigate to EditProfileFragment.
        return shown() as EditProfileFragment
    }

    @Test
    fun profileShowsTheUserAndOpensEditAndWallet() {
        val profile = shown() as MainFragmentProfile
        assertEquals("Guest Demo", profile.binding.tvProfileName.text.toString())
        // The id line must contain the stored user's solanId, or "1002" when that field is null.
        assertTrue(profile.binding.tvSolanIdDisplay.text.contains(session.getUser()!!.solanId ?: "1002"))

        profile.binding.ivProfileSettingsMenu.performClick()
        idle()
        // The sheet is found in the nav host's child fragment manager under the tag
        // "ProfileSettings", not in the activity's manager.
        val sheet = navHost.childFragmentManager.findFragmentByTag("ProfileSettings") as ProfileSettingsBottomSheet
        sheet.binding.itemWallet.performClick()
        idle()
        assertEquals(R.id.walletDashboard, navHost.navController.currentDestination!!.id)

        // Navigating back to the profile destination makes editProfile() find MainFragmentProfile
        // as the shown fragment again.
        navHost.navController.navigate(R.id.nav_profile)
        idle()
        val edit = editProfile()
        assertEquals("Guest Demo", edit.binding.tvCurrentName.text.toString())
    }

    @Test
    fun editNameSavesThroughUserUpdate() {
        editProfile().binding.rlEditName.performClick()
        idle()
        val name = shown() as EditNameFragment
        // A name made only of spaces leaves Save disabled, and a real name enables it.
        name.binding.etInputField.setText("   ")
        assertFalse(name.binding.btnSave.isEnabled)
        name.binding.etInputField.setText("New Guest")
        assertTrue(name.binding.btnSave.isEnabled)
        name.binding.btnSave.performClick()
        // Saving goes through the server, so the test polls with StubServer.await until the editor
        // has returned to EditProfileFragment, then checks both the server and the screen.
        StubServer.await("back on edit profile") { shown() is EditProfileFragment }
        assertEquals("New Guest", serverUser().name)
        assertEquals("New Guest", (shown() as EditProfileFragment).binding.tvCurrentName.text.toString())
    }

    @Test
    fun nameIsCappedAt30AndBlankCannotBeSaved() {
        editProfile().binding.rlEditName.performClick()
        idle()
        val name = shown() as EditNameFragment
        // Forty characters are cut to thirty by the field, and the counter reads "30/30".
        name.binding.etInputField.setText("x".repeat(40))
        assertEquals(30, name.binding.etInputField.text!!.length)
        assertEquals("30/30", name.binding.tvCharCounter.text.toString())
        name.binding.etInputField.setText("   ")
        assertFalse(name.binding.btnSave.isEnabled)
        // Entering the current name again also leaves Save disabled, just as blank input does.
        name.binding.etInputField.setText("Guest Demo")
        assertFalse(name.binding.btnSave.isEnabled)
    }

    @Test
    fun editBioSavesThroughUserUpdateAndIsCappedAt160() {
        editProfile().binding.rlEditBio.performClick()
        idle()
        val bio = shown() as EditBioFragment
        // Two hundred characters are held to the limit, and the counter reads "160/160".
        bio.binding.etBioInput.setText("b".repeat(200))
        assertEquals("160/160", bio.binding.tvBioCounter.text.toString())
        bio.binding.etBioInput.setText("Hello from the stub")
        bio.binding.btnSave.performClick()
        StubServer.await("back on edit profile") { shown() is EditProfileFragment }
        assertEquals("Hello from the stub", serverUser().bio)
        // The name is still Guest Demo, so saving the bio leaves the other field unchanged on the
        // server.
        assertEquals("Guest Demo", serverUser().name)
        assertEquals("Hello from the stub", (shown() as EditProfileFragment).binding.tvCurrentBio.text.toString())
    }

    @Test
    fun avatarIsCroppedThenUploaded() {
        editProfile().binding.clEditAvatar.performClick()
        idle()
        // The tap starts a GET_CONTENT picker for a result; the test answers it with a media Uri,
        // as if the user had chosen an image.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        val picked = Uri.parse("content://media/external/images/media/7")
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picked))
        idle()

        // The picked Uri is then handed to UCropActivity as its input. The test writes a few bytes
        // to the crop's output path before returning that Uri, so the upload has a file to read.
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(UCropActivity::class.java.name, crop.component!!.className)
        assertEquals(picked, crop.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI))
        val output = crop.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        File(output.path!!).writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16, 74, 70, 73, 70))
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        // The upload counts as done once this toast text appears; after that, the session's avatar
        // URL points under /uploads/ and equals the one on the server.
        StubServer.await("avatar uploaded") { ShadowToast.getTextOfLatestToast() == "تم التحديث بنجاح ✨" }
        assertTrue(session.getUser()!!.avatar!!.url!!.contains("/uploads/"))
        assertEquals(session.getUser()!!.avatar!!.url, serverUser().avatar!!.url)
    }
}
