package com.galnobex.live.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings

object DeviceInfoHelper {

    /**
     * دالة الحصول على الـ Device ID
     * تستخدم ANDROID_ID كخيار أساسي (بدون صلاحيات).
     */
    fun getDeviceId(context: Context): String {
        // A null ANDROID_ID maps to "UNKNOWN_ID" and any thrown exception maps to "ERROR_ID", so
        // callers always get a non-null string.
        return try {
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            ) ?: "UNKNOWN_ID"
        } catch (e: Exception) {
            return "ERROR_ID"
        }
    }

    /**
     * الحصول على اسم الجهاز بالكامل (الصانع + الموديل).
     */
    fun getDeviceModel(): String {
        fun String.capitalized(): String {
            return this.replaceFirstChar { it.uppercase() }
        }

        var manufacturer = Build.MANUFACTURER.lowercase().capitalized()
        var model = Build.MODEL

        // The case-insensitive check avoids repeating the brand. Manufacturer "GOOGLE" with model
        // "Pixel 7" gives "Google Pixel 7", while a model that already contains the brand is
        // returned unchanged.
        if (model.lowercase().contains(manufacturer.lowercase())) {
            return model
        } else {
            return "$manufacturer $model"
        }
    }

    /**
     * الحصول على إصدار نظام تشغيل Android.
     */
    fun getOsVersion(): String {
        val sdkVersion = Build.VERSION.RELEASE
        return "Android $sdkVersion"
    }

    /**
     * فحص اتصال الشبكة (Network Check)
     * تعيد اسم نوع الاتصال الحالي.
     */
    fun getConnectionType(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val network = connectivityManager.activeNetwork ?: return "OFFLINE" // لا يوجد شبكة فعالة

        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return "UNKNOWN" // فشل في الحصول على القدرات

        // A network can report several transports and the first match wins, so VPN outranks Wi-Fi
        // and cellular. Reordering these branches changes the result.
        return when {
            // فحص VPN أولاً
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "VPN"

            // فحص Wi-Fi
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"

            // فحص بيانات الشبكة المحمولة
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"

            // نوع غير معروف أو إيثرنت
            else -> "OTHER"
        }
    }
}
