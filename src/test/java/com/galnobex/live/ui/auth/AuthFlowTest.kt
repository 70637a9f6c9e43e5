/*
 * Runs the sign-in flows through the real AuthSplashActivity and AuthActivity screens under
 * Robolectric, talking to the stub server through StubServer's reset, signIn, hook, api and await
 * helpers. The UI is driven with click, type and back, which advance the main looper so debounced
 * clicks and delayed navigation actually run. Checks on local validation read the latest toast
 * right after a click, while anything that waits on the server or on navigation is wrapped in
 * await. A successful flow ends in waitForMain, which needs MainActivity started, AuthActivity
 * finishing and a non-empty token saved.
 */
package com.galnobex.live.ui.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.location.Location
import android.location.LocationManager
import android.media.MediaPlayer
import android.os.Looper.getMainLooper
import android.view.TextureView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galnobex.live.R
import com.galnobex.live.StubServer
import com.galnobex.live.StubServer.api
import com.galnobex.live.StubServer.await
import com.galnobex.live.StubServer.hook
import com.galnobex.live.StubServer.reset
import com.galnobex.live.StubServer.signIn
import com.galnobex.live.data.models.User
import com.galnobex.live.ui.auth.fragments.AuthFragmentForgotPassword
import com.galnobex.live.ui.auth.fragments.AuthFragmentNewPassword
import com.galnobex.live.ui.auth.fragments.AuthFragmentPhoneOtp
import com.galnobex.live.ui.auth.fragments.AuthFragmentRegister
import com.galnobex.live.ui.main.MainActivity
import com.galnobex.live.utils.SessionManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/**
 * The auth jobs run from the real screens of the running app against the stub server (stubs/server, see StubServer).
 */
@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    /**
     * A getter, so every use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A new SessionManager on each access. It reads whatever session state the app has stored.
     */
    private val session get() = SessionManager(app)
    /**
     * Set by openAuth. screen, view, answerGoogleSignIn and waitForMain all read it, so openAuth,
     * or toPhoneLogin, must run first.
     */
    private lateinit var auth: AuthActivity

    @Before
    fun resetServer() {
        // Resets the server before each test so accounts, codes and hooks from earlier tests do
        // not carry over.
        reset()
    }

    @Test
    fun splashSendsGuestsToAuthAndSignedInUsersToMain() {
        // With no stored session, the splash must route to AuthActivity.
        assertEquals(AuthActivity::class.java.name, startSplash().component?.className)

        // A saved token plus a saved user is enough for the splash to route to MainActivity
        // instead.
        session.saveAuthTokens("token", "refresh", "1001")
        session.saveUser(User(id = "1001", name = "Host Demo"))
        assertEquals(MainActivity::class.java.name, startSplash().component?.className)
    }

    @Test
    fun phoneLoginSavesTheSessionWithTheDevicesLocation_emptyFieldsAndWrongPasswordAreRefused() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.2; longitude = 55.3 })
        toPhoneLogin()
        pickCountry("egypt", "+20")
        click(R.id.btnLogin)
        // Empty phone and password fields are refused on the device, so no request is made and the
        // toast is checked right away.
        assertEquals("يرجى إدخال رقم الهاتف وكلمة المرور", ShadowToast.getTextOfLatestToast())

        type(R.id.etPhoneNumber, "01000000001")
        type(R.id.etPassword, "wrong-password")
        click(R.id.btnLogin)
        // The server's error text is shown as a toast, and no token may be stored after it.
        await("the server's error") { ShadowToast.getTextOfLatestToast() == "Wrong phone number or password" }
        assertNull(session.getToken())

        // The phone field keeps the earlier number; only the password is replaced.
        type(R.id.etPassword, "secret12")
        click(R.id.btnLogin)
        waitForMain()
        assertEquals("Host Demo", session.getUser()?.name)
        assertEquals("1001", session.getUserId())
        assertEquals(25.2, session.getUser()?.latitude)
    }

    @Test
    fun registerSendsACodeAndOnlyTheRightCodeSignsTheNewUserIn() {
        toPhoneLogin()
        click(R.id.tvRegister)
        pickCountry("saudi", "+966")
        type(R.id.etPhoneNumber, "0555")
        click(R.id.btnNext)
        // "0555" is too short, so the register screen refuses it locally.
        assertEquals("يرجى كتابة رقم هاتف صحيح", ShadowToast.getTextOfLatestToast())

        type(R.id.etPhoneNumber, "0555123456")
        click(R.id.btnNext)
        await("the code screen") { screen() is AuthFragmentPhoneOtp }
        // The subtitle shows the dial code joined with the number minus its leading zero: +966 and
        // 0555123456 give +966555123456.
        assertEquals("تم إرسال الرمز إلى +966555123456", view<TextView>(R.id.tvSubtitle).text.toString())
        // Going back and pressing Next again checks that the register screen still works after a
        // return. It also sends a second code, which lastOtp then reads as the latest one.
        back()
        assertTrue(screen() is AuthFragmentRegister)
        click(R.id.btnNext)
        await("the code screen again") { screen() is AuthFragmentPhoneOtp }

        // lastOtp takes the phone digits without the plus sign.
        val code = lastOtp("966555123456")
        // Five digits are refused locally as an incomplete code.
        type(R.id.pinView, "12345")
        click(R.id.btnVerify)
        assertEquals("يرجى إدخال رمز التحقق كامل", ShadowToast.getTextOfLatestToast())
        // Picks a six-digit code that is sure to differ from the real one, so the server's
        // wrong-code path runs.
        type(R.id.pinView, if (code == "000000") "111111" else "000000")
        click(R.id.btnVerify)
        await("the wrong-code error") { ShadowToast.getTextOfLatestToast() == "Wrong verification code" }
        // After a wrong code, the verify button must be enabled again so the user can retry.
        assertTrue(view<View>(R.id.btnVerify).isEnabled)

        type(R.id.pinView, code)
        click(R.id.btnVerify)
        waitForMain()
        // The country code saved for the new user comes from the Saudi entry picked from the
        // sheet.
        assertEquals("SA", session.getUser()?.country)
    }

    @Test
    fun forgotPasswordChecksThePhoneThenTheCodeSetsTheNewPassword() {
        toPhoneLogin()
        click(R.id.tvForgotPassword)
        pickCountry("egypt", "+20")
        type(R.id.etResetPhone, "1000009999")
        click(R.id.btnSendResetCode)
        // An unknown number gets the server's error toast.
        await("unknown phone") { ShadowToast.getTextOfLatestToast() == "No account uses this phone number" }

        type(R.id.etResetPhone, "01000000002")
        click(R.id.btnSendResetCode)
        await("the account") { view<View>(R.id.layoutUserProfile).isVisible }
        assertEquals("Guest Demo", view<TextView>(R.id.tvUserName).text.toString())
        click(R.id.btnSendResetCode)
        await("the new-password screen") { screen() is AuthFragmentNewPassword }
        back()
        assertTrue(screen() is AuthFragmentForgotPassword)
        click(R.id.btnSendResetCode)
        await("the account again") { view<View>(R.id.layoutUserProfile).isVisible }
        click(R.id.btnSendResetCode)
        await("the new-password screen again") { screen() is AuthFragmentNewPassword }

        type(R.id.etOtpCode, lastOtp("201000000002"))
        type(R.id.etNewPassword, "newpass1")
        type(R.id.etConfirmPassword, "newpass2")
        click(R.id.btnConfirmPassword)
        // Mismatched passwords are refused locally, before anything is sent.
        assertEquals("كلمات المرور غير متطابقة", ShadowToast.getTextOfLatestToast())

        type(R.id.etConfirmPassword, "newpass1")
        click(R.id.btnConfirmPassword)
        waitForMain()
        // The reset signs the account in directly, so the stored user id is the account whose
        // password was reset.
        assertEquals("1002", session.getUserId())
    }

    @Test
    fun countrySheetListsAndFiltersTheServersCountries_privacySheetShowsThePolicy() {
        openAuth()
        click(R.id.tvPrivacyPolicy)
        val privacy = sheet("PrivacySheet")
        await("the policy") {
            // startsWith is used because the policy text goes on past its opening line.
            privacy.requireView().findViewById<TextView>(R.id.tvPrivacyContent).text.startsWith("Privacy policy (test server).")
        }
        privacy.dismiss()

        // Ticks the agreement, as toPhoneLogin does, before opening the phone login screen.
        click(R.id.checkPrivacy)
        click(R.id.btnPhoneLogin)
        click(R.id.layoutCountrySelect)
        val list = sheet("AuthCountrySheet").requireView().findViewById<RecyclerView>(R.id.rvCountries)
        // The server's country list must arrive in full, five rows, before the search narrows it.
        await("the countries") { list.adapter?.itemCount == 5 }
        pickCountry("emirates", "+971")
    }

    @Test
    fun landingVideoIsDownloadedCachedAndHandedToThePlayer() {
        // The file the landing screen downloads its background video into.
        val cached = File(app.cacheDir, "auth_background_resource.bin")
        // Registers a 2000 ms duration with no preparation delay for that path, so
        // ShadowMediaPlayer accepts it as a data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.absolutePath), ShadowMediaPlayer.MediaInfo(2000, 0))
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        openAuth()
        // Waits until at least 100000 bytes have been written to the cache file.
        await("the cached video") { cached.length() >= 100_000 }
        // No surface is created here on its own, so the texture listener is called by hand with a
        // 1080×1920 surface to start playback.
        view<TextureView>(R.id.videoTextureView).surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1080, 1920)
        shadowOf(getMainLooper()).idle()
        // single() also fails unless exactly one player was created, and that player must read the
        // cached file.
        assertEquals(DataSource.toDataSource(cached.absolutePath), shadowOf(players.single()).dataSource)
        assertTrue(players.single().isPlaying)
    }

    @Test
    fun googleSignInSendsTheAccountsIdTokenToTheServer() {
        // Registers the token and account the stub server will accept for Google sign-in.
        hook("google-tokens", """{"idToken":"google-id-token-1","email":"gamer@example.com","name":"Gamer"}""")
        openAuth()
        click(R.id.btnGoogle)
        // Without the agreement ticked, the Google button is refused locally.
        assertEquals("يرجى الموافقة على اتفاقية المستخدم أولاً", ShadowToast.getTextOfLatestToast())

        click(R.id.checkPrivacy)
        click(R.id.btnGoogle)
        // A token the server has not been told about is rejected with its own message.
        answerGoogleSignIn("unknown-token")
        await("the refusal") { ShadowToast.getTextOfLatestToast() == "Google sign-in could not be verified" }

        click(R.id.btnGoogle)
        answerGoogleSignIn("google-id-token-1")
        waitForMain()
        assertEquals("Gamer", session.getUser()?.name)
    }

    @Test
    fun expiredTokenIsRefreshedAndRetried_aFailedRefreshEndsTheSession() {
        signIn(StubServer.HOST_PHONE)
        val api = api(app, session)
        val expired = session.getToken()
        // Expires exactly this token on the server, so the next call has to refresh it and retry.
        hook("expire-token", """{"token":"$expired"}""")
        assertTrue(runBlocking { api.getUserProfile("1001") }.isSuccessful)
        assertNotEquals(expired, session.getToken())

        // Keeps the access token but swaps in a refresh token the server rejects, so the next
        // refresh fails.
        session.saveAuthTokens(session.getToken(), "revoked-refresh-token", "1001")
        hook("expire-token", """{"userId":"1001"}""")
        // After the failed refresh, the 401 comes back to the caller, the token is cleared and
        // AuthActivity is started.
        assertEquals(401, runBlocking { api.getUserProfile("1001") }.code())
        assertNull(session.getToken())
        assertEquals(AuthActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun bannedAccountIsLoggedOutAndAuthShowsTheReason() {
        signIn(StubServer.HOST_PHONE)
        // Pushes a banned role for user 1001, after which the profile call must fail with 403 and
        // the session must be cleared.
        hook("identity", """{"userId":"1001","newRole":"banned"}""")
        assertEquals(403, runBlocking { api(app, session).getUserProfile("1001") }.code())
        assertNull(session.getToken())

        val backToAuth = shadowOf(app).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, backToAuth.component?.className)
        // Opening AuthActivity with the intent the logout started is what must show the dialog
        // with the reason.
        openAuth(backToAuth)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("This account is blocked", dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    // ---- driving the screens ----

    private fun startSplash(): Intent {
        // setup runs create, start and resume. The looper is then advanced 600 ms so any delayed
        // routing in the splash has run before it is checked.
        val splash = Robolectric.buildActivity(AuthSplashActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(splash.isFinishing)
        // Returns the intent the splash started, for the caller to check its target.
        return shadowOf(splash).nextStartedActivity
    }

    private fun openAuth(intent: Intent = Intent(app, AuthActivity::class.java)) {
        // Keeps the activity in auth for the helpers that read it, then lets posted work run.
        auth = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        shadowOf(getMainLooper()).idle()
    }

    private fun toPhoneLogin() {
        openAuth()
        click(R.id.checkPrivacy)
        click(R.id.btnPhoneLogin)
    }

    /** Opens the country sheet from the current screen, searches, taps the only match and checks the dial code shown. */
    private fun pickCountry(query: String, dialCode: String) {
        // Clicks the country row only when no sheet is open, since a test may already have opened
        // it.
        if (sheetOrNull("AuthCountrySheet") == null) click(R.id.layoutCountrySelect)
        val sheet = sheet("AuthCountrySheet").requireView()
        val list = sheet.findViewById<RecyclerView>(R.id.rvCountries)
        // Waits for the list to load, then for the search to narrow it to exactly one row.
        await("the countries") { (list.adapter?.itemCount ?: 0) > 0 }
        sheet.findViewById<EditText>(R.id.etSearch).setText(query)
        await("the search") { list.adapter?.itemCount == 1 }
        // Measuring and laying out the list at 1000×1000 binds row 0, so
        // findViewHolderForAdapterPosition can return it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The pick is confirmed only when the screen's dial code matches.
        await("the picked country") { view<TextView>(R.id.tvCountryCode).text.toString() == dialCode }
    }

    private fun answerGoogleSignIn(idToken: String) {
        // The most recent activity started for result must be Google's sign-in intent.
        val signIn = shadowOf(auth).nextStartedActivityForResult
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, signIn.intent.action)
        // Returns RESULT_OK with the given id token as if Google's sign-in screen had answered.
        shadowOf(auth).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, idToken))
    }

    private fun waitForMain() {
        // nextStartedActivity removes each intent it returns, so the poll keeps going until a
        // MainActivity intent turns up.
        await("MainActivity") { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertTrue(auth.isFinishing)
        assertFalse(session.getToken().isNullOrEmpty())
    }

    /**
     * The nav host's primary navigation fragment is the screen currently shown.
     */
    private fun screen(): Fragment =
        (auth.supportFragmentManager.findFragmentById(R.id.authNavHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Sheets are looked up by tag in the current screen's parent fragment manager.
     */
    private fun sheetOrNull(tag: String) = screen().parentFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun sheet(tag: String) = sheetOrNull(tag)!!

    private fun <V : View> view(id: Int): V = auth.findViewById(id)

    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    /** Clicks after the debounce window of setSafeOnClickListener has passed. */
    private fun click(id: Int) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700))
        view<View>(id).performClick()
        // Lets any work posted by the click run before the caller checks the result.
        shadowOf(getMainLooper()).idle()
    }

    /** Taps the screen's back button, then waits past the 250 ms a screen may wait before it navigates. */
    private fun back() {
        click(R.id.btnBack)
        // Waits a further 700 ms, beyond the 700 ms click already waits before tapping.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700))
    }

    /**
     * Asks the server's last-otp hook for the phone and pulls the digits of the "otp" field. The
     * !! fails the test if no code was sent.
     */
    private fun lastOtp(phoneDigits: String) =
        Regex("\"otp\":\"(\\d+)\"").find(hook("last-otp?phone=$phoneDigits", get = true))!!.groupValues[1]
}
