/*
 * Builds a Google sign-in LoginRequest from an ID token, the device details from DeviceInfoHelper,
 * the installed app version and the default locale's language code.
 */
package com.galnobex.live.ui.auth.providers

import android.content.Context
import android.content.pm.PackageManager
import com.galnobex.live.data.models.LoginRequest
import com.galnobex.live.utils.DeviceInfoHelper
import java.util.Locale

class AuthGoogleProvider(
    private val context: Context
) {
    fun createLoginRequest(idToken: String): LoginRequest {
        // The arguments are positional, so their order must match LoginRequest's constructor
        // exactly.
        return LoginRequest(
            null,
            "google",
            null,
            idToken,
            DeviceInfoHelper.getDeviceId(context),
            DeviceInfoHelper.getDeviceModel(),
            DeviceInfoHelper.getOsVersion(),
            DeviceInfoHelper.getConnectionType(context),
            getAppVersion(),
            Locale.getDefault().language,
            0.0,
            0.0,
            ""
        )
    }

    /**
     * Reads the versionName of this app's own package and returns "1.0" when that name is null or
     * the lookup throws NameNotFoundException.
     */
    private fun getAppVersion(): String {
        return try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            pInfo.versionName ?: "1.0"
        } catch (e: PackageManager.NameNotFoundException) {
            "1.0"
        }
    }
}
