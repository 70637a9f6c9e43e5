/*
 * Calling it runs the supplied callback with false and does nothing else.
 */
package com.galnobex.live.ui.room.viewmodels

class ToggleFollowUserSuccess(private val onSuccess: (Boolean) -> Unit) {
    suspend operator fun invoke() {
        onSuccess(false)
    }
}
