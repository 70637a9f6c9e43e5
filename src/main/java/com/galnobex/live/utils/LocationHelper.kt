package com.galnobex.live.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The device's last known position (any enabled provider, newest fix wins) and its ISO country
 * code. Without location permission or a fix, both give null.
 */
class LocationHelper(private val context: Context) {

    @SuppressLint("MissingPermission")
    suspend fun getCurrentLocation(): Location? = withContext(Dispatchers.IO) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
    }

    @Suppress("DEPRECATION")
    suspend fun getCountryCodeFromLocation(location: Location): String? = withContext(Dispatchers.IO) {
        try {
            Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.countryCode
        } catch (e: Exception) {
            null
        }
    }
}
