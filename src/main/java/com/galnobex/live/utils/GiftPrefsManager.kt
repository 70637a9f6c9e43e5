/*
 * Stores pinned gift ids as one comma-joined string in private shared preferences and parses them
 * back.
 */
package com.galnobex.live.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * إدارة حفظ تفضيلات المستخدم (مثل الهدايا المثبتة)
 */
class GiftPrefsManager(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("sola_gift_prefs", Context.MODE_PRIVATE)

    fun savePinnedGifts(giftIds: List<Int>) {
        val idString = giftIds.joinToString(",")
        prefs.edit().putString("pinned_ids", idString).apply()
    }

    fun getPinnedGifts(): List<Int> {
        val idString = prefs.getString("pinned_ids", "") ?: ""
        if (idString.isEmpty()) return emptyList()
        // Pieces that aren't integers are dropped, so "3,x,7" reads back as [3, 7].
        return idString.split(",").mapNotNull { it.toIntOrNull() }
    }
}
