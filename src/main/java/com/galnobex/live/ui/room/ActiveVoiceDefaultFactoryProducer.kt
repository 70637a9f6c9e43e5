/*
 * Wraps the activity's default view-model factory as a function that reads it again on each call.
 */
package com.galnobex.live.ui.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActiveVoiceDefaultFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
