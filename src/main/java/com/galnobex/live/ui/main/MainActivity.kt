/*
 * MainActivity hosts the bottom-navigation shell and starts background work on launch. onCreate
 * builds the binding, then runs setupVisuals, setupNavigation, initSovereignRadar and
 * checkAndSyncGifts in that order; the first two read the binding, and navController must be set
 * by setupNavigation before onSupportNavigateUp or onNewIntent use it. SOVEREIGN_IDENTITY_UPDATED
 * socket events reach handleIdentityUpdate, which either runs executeBanProtocol or rewrites the
 * stored user's role and permissions and then calls refreshSovereignToken. The gift check fetches
 * a version and pack URL and passes them to GiftDownloadManager.
 */
package com.galnobex.live.ui.main

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.galnobex.live.R
import com.galnobex.live.data.api.ApiService
import com.galnobex.live.data.models.Permissions
import com.galnobex.live.databinding.ActivityMainBinding
import com.galnobex.live.utils.GiftDownloadManager
import com.galnobex.live.utils.SessionManager
import com.galnobex.live.utils.SocketManager
import com.galnobex.live.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Hilt fills apiService and sessionManager during super.onCreate, so nothing that touches them may
 * run before that call.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Assigned in onCreate before any other method reads it; a read before that throws because the
     * field is lateinit.
     */
    private lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Assigned only in setupNavigation; onSupportNavigateUp and onNewIntent rely on it already
     * being set.
     */
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window draws behind the system bars; the insets
        // listener in setupVisuals then lifts the bottom navigation clear of them.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupVisuals()
        setupNavigation()
        initSovereignRadar()
        checkAndSyncGifts()
    }

    /**
     * The coroutine belongs to lifecycleScope, so it is cancelled with the activity. A failed
     * response or a null body does nothing, and thrown exceptions are only logged.
     */
    fun checkAndSyncGifts() {
        lifecycleScope.launch {
            try {
                val response = apiService.getGiftsVersion()
                if (response.isSuccessful && response.body() != null) {
                    val serverInfo = response.body()!!.data
                    val serverVersion = serverInfo.version

                    // رابط تحميل حزمة الهدايا
                    val downloadUrl = serverInfo.packUrl

                    // Whether anything is downloaded is decided inside checkAndDownload; this call
                    // only hands over the activity as context, the server version and the pack
                    // URL.
                    GiftDownloadManager.checkAndDownload(this@MainActivity, serverVersion, downloadUrl)
                    Log.d("Sola_Logistics", "🚀 الرادار اكتشف إصدار: $serverVersion")
                }
            } catch (e: Exception) {
                Log.e("Sola_Logistics", "⚠️ فشل فحص الإمدادات: ${e.message}")
            }
        }
    }

    fun initSovereignRadar() {
        val token = sessionManager.getToken()
        // Strips every double quote and the surrounding whitespace from the stored id, so "\"42\"
        // " becomes 42. A null id becomes empty, which blocks the connection below.
        val userId = sessionManager.getUserId()?.replace("\"", "")?.trim() ?: ""

        // Without both a token and a cleaned id, no socket connection is made and no listeners are
        // registered.
        if (!token.isNullOrEmpty() && userId.isNotEmpty()) {
            SocketManager.connect(userId, token)
            Log.e("Sovereign_Radar", "🆔 الرادار يحاول الاتصال بالغرفة: $userId")

            SocketManager.on("connect") { _ ->
                Log.e("Sovereign_Radar", "✅ [حالة الاتصال]: الرادار متصل الآن بالسيرفر وجاهز للاستلام!")
            }

            SocketManager.on("connect_error") { args ->
                Log.e("Sovereign_Radar", "❌ [حالة الاتصال]: فشل الاتصال بالسيرفر: ${args.getOrNull(0)}")
            }

            SocketManager.on("SOVEREIGN_IDENTITY_UPDATED") { args ->
                Log.e("Sovereign_Radar", "📡 [إشارة مكتشفة]: وصلت برقية تحديث من الإدارة!")
                // Only the first argument is used; an event with no arguments is ignored.
                if (args.isNotEmpty()) {
                    handleIdentityUpdate(args[0])
                }
            }
        }
    }

    fun handleIdentityUpdate(rawData: Any?) {
        try {
            // A JSONObject is used as is; anything else is parsed from its string form. A null
            // argument becomes the text null, which fails to parse and lands in the catch below.
            val data = rawData as? JSONObject ?: JSONObject(rawData.toString())

            // Missing fields fall back to defaults: the default toast text, role user, and both
            // permission flags false when the permissions object is absent.
            val serverMessage = data.optString("message", "تم تحديث بيانات حسابك 🔄")
            val newRole = data.optString("newRole", "user")
            val permissionsObj = data.optJSONObject("permissions")
            val isRechargeAgent = permissionsObj?.optBoolean("isRechargeAgent", false) ?: false
            val isHostAgent = permissionsObj?.optBoolean("isHostAgent", false) ?: false

            // The Toast and the session writes run on the main thread, whichever thread delivered
            // the socket event.
            runOnUiThread {
                Log.e("Sovereign_Radar", "📢 إظهار التوست: $serverMessage")
                Toast.makeText(this, serverMessage, Toast.LENGTH_LONG).show()

                // A banned role stops here, so the stored user is not rewritten and the token is
                // not refreshed.
                if (newRole == "banned") {
                    executeBanProtocol()
                    return@runOnUiThread
                }

                val currentUser = sessionManager.getUser()
                // With no stored user, nothing is saved and the token refresh is skipped.
                if (currentUser != null) {
                    // copy keeps every other field; permissions are replaced as a whole by the two
                    // flags read above.
                    val updatedUser = currentUser.copy(
                        role = newRole,
                        permissions = Permissions(
                            isRechargeAgent = isRechargeAgent,
                            isHostAgent = isHostAgent
                        )
                    )
                    sessionManager.saveUser(updatedUser)
                    Log.e("Sovereign_Radar", "✅ تم تحديث الموديل المحلي للرتبة: $newRole")

                    // Runs after saveUser, so the token is renewed only once the local role has
                    // changed.
                    refreshSovereignToken()
                }
            }
        } catch (e: Exception) {
            Log.e("Sovereign_Radar", "❌ عطل في تحليل البرقية: ${e.message}")
        }
    }

    fun refreshSovereignToken() {
        lifecycleScope.launch {
            try {
                // A missing token is sent as an empty string.
                val currentToken = sessionManager.getToken() ?: ""
                val response = apiService.refreshIdentity(currentToken)
                if (response.isSuccessful) {
                    val newToken = response.body()?.data?.token

                    // Only a non-empty token replaces the stored one; otherwise the old token
                    // stays.
                    if (!newToken.isNullOrEmpty()) {
                        sessionManager.saveAuthToken(newToken)
                        Log.e("Sovereign_Radar", "🚀 تم تجديد التوكن الأمني بنجاح!")
                    }
                }
            } catch (e: Exception) {
                Log.e("Sovereign_Radar", "❌ فشل تحديث التوكن: ${e.message}")
            }
        }
    }

    fun executeBanProtocol() {
        // The session is cleared and the socket closed before relaunch, so the restarted app finds
        // no credentials; CLEAR_TASK with NEW_TASK discards the current back stack.
        sessionManager.clearSession()
        SocketManager.disconnect()
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    fun setupVisuals() {
        // The wave scales from 1.0 to 1.8 while fading from 0.6 to 0 alpha over 1500 ms, then
        // restarts from the start, giving a repeating outward pulse.
        val waveScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.8f)
        val waveScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.8f)
        val waveAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0.6f, 0.0f)
        val pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.solaPulseWave, waveScaleX, waveScaleY, waveAlpha).apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }
        pulseAnimator.start()

        // The bottom margin equals the system bar bottom inset, so a 48 px gesture bar gives a 48
        // px margin. The insets are returned unchanged so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomNavigation) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val params = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = systemBars.bottom
            }
            view.layoutParams = params
            insets
        }
    }

    private fun setupNavigation() {
        // The layout must hold a NavHostFragment with this id; otherwise the cast throws.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment
        navController = navHostFragment.navController

        // ربط القائمة بالـ NavController
        binding.bottomNavigation.setupWithNavController(navController)

        // 1. محرك الإخفاء الذكي (يحمي الأزرار في الصفحات الداخلية)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // صفحات القائمة الأساسية
            val isMainScreen = (
                    destination.id == R.id.mainFragmentHome ||
                            destination.id == R.id.GamesMainPart ||
                            destination.id == R.id.nav_inbox ||
                            destination.id == R.id.nav_profile
                    )

            // إذا كانت أي صفحة أخرى (مثل صفحات البروفايل التفصيلية)، نخفي الأزرار
            val visibility = if (isMainScreen) View.VISIBLE else View.GONE

            binding.bottomNavigation.visibility = visibility
            binding.btnCentralAdd.visibility = visibility
            binding.solaPulseWave.visibility = visibility
        }

        // 2. إعداد الزر المركزي لفتح اللحظات (Moments)
        binding.btnCentralAdd.setSafeOnClickListener {
            navController.navigate(R.id.Openroompostinmoments)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The nav graph handles Up first; the default handling runs only when navigateUp returns
        // false.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the newest intent.
        setIntent(intent)

        if (intent.getBooleanExtra("OPEN_CREATE_ROOM", false)) {
            // Removing the extra keeps a later read of the same intent from opening the screen
            // again.
            intent.removeExtra("OPEN_CREATE_ROOM")

            try {
                // navigate throws when the destination cannot be reached from the current one; the
                // error is logged and navigation skipped.
                navController.navigate(R.id.createRoomFragment)
            } catch (e: Exception) {
                Log.e("Sovereign_Navigation", "❌ فشل فتح شاشة إنشاء الغرفة: ${e.message}")
            }
        }
    }
}
