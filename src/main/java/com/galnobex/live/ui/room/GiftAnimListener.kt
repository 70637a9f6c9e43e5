/*
 * Turns animation player callbacks into a coroutine signal: rendered frames report the clip length
 * to GiftQueueManager, and either completion or failure completes the deferred.
 */
package com.galnobex.live.ui.room

import com.galnobex.live.utils.GiftQueueManager
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import kotlinx.coroutines.CompletableDeferred

class GiftAnimListener(val animationCompletionSignal: CompletableDeferred<Unit>) : IAnimListener {
    override fun onVideoStart() {}
    
    override fun onVideoRender(frame: Int, config: AnimConfig?) {
        config?.let {
            // For example, 90 frames at 30 fps gives 90000 / 30 = 3000 ms.
            val durationMs = (it.totalFrames * 1000L) / it.fps
            GiftQueueManager.setDynamicDuration(durationMs)
        }
    }
    
    override fun onVideoComplete() {
        animationCompletionSignal.complete(Unit)
    }
    
    override fun onVideoDestroy() {}
    
    override fun onFailed(errorType: Int, errorMsg: String?) {
        animationCompletionSignal.complete(Unit)
    }
}
