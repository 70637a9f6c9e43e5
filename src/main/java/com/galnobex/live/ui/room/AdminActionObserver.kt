/*
 * Shows a toast on the voice room activity whenever the view model's admin action state reports an
 * error, using fixed fallback text when the error message is null.
 */
package com.galnobex.live.ui.room

import com.galnobex.live.data.api.Resource
import kotlinx.coroutines.flow.collectLatest

class AdminActionObserver(private val activity: Room_ActiveVoiceActivity) {
    suspend fun observe() {
        // Never returns while the flow stays active, so callers must launch it in a cancellable
        // coroutine scope.
        activity.viewModel.adminActionState.collectLatest { resource ->
            when (resource) {
                is Resource.Success -> { }
                is Resource.Error -> activity.showToast(resource.message ?: "تنبيه من الغرفة")
                else -> {}
            }
        }
    }
}
