/*
 * Wraps the activity's view-model store as a function that returns the activity's current store.
 */
package com.galnobex.live.ui.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActiveVoiceViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
