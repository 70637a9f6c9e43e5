package com.galnobex.live.utils

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores taps arriving within [interval] ms of the last accepted one, so a
 * double tap does not run an action (a request, a navigation) twice.
 */
fun View.setSafeOnClickListener(interval: Long = 600L, onSafeClick: (View) -> Unit) {
    var lastClickTime = Long.MIN_VALUE / 2
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < interval) return@setOnClickListener
        lastClickTime = now
        onSafeClick(view)
    }
}
