/*
 * Supplies view-model creation extras from an optional producer, or else the activity's defaults.
 */
package com.galnobex.live.ui.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActiveVoiceCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * The fallback happens only when the producer itself is null, not based on what it returns.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
