/*
 * Reports a lost server connection to the caller's callback as a failure with a fixed message.
 */
package com.galnobex.live.ui.room.viewmodels

internal suspend fun notifyConnectionLost(onResult: (Boolean, String) -> Unit) {
    onResult(false, "انقطع الاتصال بالسيرفر")
}
