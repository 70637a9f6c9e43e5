/*
 * Hosts the auth navigation graph in an edge-to-edge window and shows a ban notice passed in
 * through the launching intent. onCreate sets up the window, inflates the layout, builds
 * navigation from the intent's destination extra and then checks for a ban reason. onNewIntent
 * swaps in the new intent so the same check reads the new extras.
 */
package com.galnobex.live.ui.auth

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galnobex.live.R
import com.galnobex.live.databinding.AuthActivityBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AuthActivity : Hilt_AuthActivity() {

    private lateinit var binding: AuthActivityBinding

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // getIntent would otherwise keep returning the first intent, and checkAndShowBanMessage
        // reads from it.
        setIntent(intent)
        checkAndShowBanMessage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFullScreenWindow()
        binding = AuthActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run after setContentView, because the NavHostFragment is looked up in the inflated
        // layout.
        setupNavigation()
        checkAndShowBanMessage()
    }

    private fun setupFullScreenWindow() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // Light system bars, which draw dark icons, are used only when night mode is off.
        val isDarkModeOn = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = !isDarkModeOn
        windowInsetsController.isAppearanceLightNavigationBars = !isDarkModeOn
    }

    private fun setupNavigation() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.authNavHostFragment) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.auth_graph)

        val requestedDestination = intent.getStringExtra("DESTINATION")
        // Any other value, including a missing extra, makes login the start. "COMPLETE_PROFILE"
        // keeps the graph's own start destination.
        if (requestedDestination != "COMPLETE_PROFILE") {
            navGraph.setStartDestination(R.id.authFragmentLogin)
        }

        // The graph is assigned only after its start destination is chosen, so the first screen
        // shown is the chosen one.
        navController.graph = navGraph
    }

    override fun onSupportNavigateUp(): Boolean {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.authNavHostFragment) as NavHostFragment
        return navHostFragment.navController.navigateUp() || super.onSupportNavigateUp()
    }

    private fun checkAndShowBanMessage() {
        val banMessage = intent.getStringExtra("BAN_REASON_EXTRA")
        if (!banMessage.isNullOrEmpty()) {
            // The extra is removed before the dialog opens, so a later check on this same intent
            // shows nothing.
            intent.removeExtra("BAN_REASON_EXTRA")
            showSovereignBanDialog(banMessage)
        }
    }

    private fun showSovereignBanDialog(message: String) {
        // The dialog cannot be cancelled by tapping outside or pressing back. It closes through
        // its button or through the delayed dismiss below.
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle("تنبيه سيادي 🚫")
            .setMessage(message)
            .setPositiveButton("فهمت") { d, _ -> d.dismiss() }
            .setCancelable(false)
            .show()

        // Closes the dialog after 20 seconds if the user has not closed it already.
        Handler(Looper.getMainLooper()).postDelayed({
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }, 20_000L)
    }
}
