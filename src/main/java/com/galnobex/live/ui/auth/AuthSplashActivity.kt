package com.galnobex.live.ui.auth

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnobex.live.R
import com.galnobex.live.ui.main.MainActivity
import com.galnobex.live.utils.SessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class AuthSplashActivity : Hilt_AuthSplashActivity() {

    @Inject
    lateinit var sessionManager: SessionManager
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        // تثبيت الـ Splash Screen الأصلي الخاص بالنظام قبل رفع الواجهة
        val splashScreen = installSplashScreen()
        // installSplashScreen must run before super.onCreate, or the system splash theme is not
        // applied.
        super.onCreate(savedInstanceState)

        // إخفاء شاشة النظام الأصلية مباشرة عند الانتقال إلى واجهة الـ XML الخاصة بنا
        splashScreen.setOnExitAnimationListener { splashScreenProvider ->
            splashScreenProvider.remove()
        }

        setContentView(R.layout.auth_activity_splash)

        // 🔥 إعداد واجهة شريط الحالة لتصبح شفافة بالكامل
        setupTransparentStatusBar()

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // 🔥 تأخير بسيط (0.5 ثانية) قبل فحص الجلسة
        Handler(Looper.getMainLooper()).postDelayed({
            // The session check runs 500 ms after onCreate, on the main thread, so the splash
            // layout is visible first.
            checkStatusAndRedirect()
        }, 500)
    }

    private fun setupTransparentStatusBar() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT

        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        // جعل أيقونات شريط الحالة داكنة
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    private fun checkStatusAndRedirect() {
        val token = sessionManager.getToken()
        val savedUser = sessionManager.getUser()

        // Both a token and a saved user are required. If either is null, the user is sent to
        // authentication.
        if (token != null && savedUser != null) {
            // الجلسة موجودة - الانتقال إلى الواجهة الرئيسية
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        } else {
            // الجلسة منتهية أو غير موجودة - تحويل لشاشة المصادقة
            navigateToAuth()
        }
        // The splash finishes on both paths, so back never returns to it.
        finish()
    }

    private fun navigateToAuth() {
        val intent = Intent(this, AuthActivity::class.java)
        startActivity(intent)

        // أنميشن تلاشي
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Only the authentication path gets the fade. API 34 and above use
            // overrideActivityTransition, and older versions fall back to
            // overridePendingTransition.
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
}
