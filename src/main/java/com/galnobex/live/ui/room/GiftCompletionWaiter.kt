/*
 * Waits the duration plus 200 ms, then completes the signal, unless it is already completed.
 */
package com.galnobex.live.ui.room

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay

internal suspend fun completeAfterDelay(duration: Long, animationCompletionSignal: CompletableDeferred<Unit>) {
    delay(duration + 200)
    animationCompletionSignal.complete(Unit)
}
