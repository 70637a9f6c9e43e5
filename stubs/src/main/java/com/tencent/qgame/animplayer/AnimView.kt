// Stand-in for the VAP player's view (Tencent VAP is not served): a plain FrameLayout that plays nothing.
// startPlay() reports start and completion of the (unplayed) video to the listener right away.
package com.tencent.qgame.animplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.inter.IAnimListener
import java.io.File

open class AnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var animListener: IAnimListener? = null

    fun setAnimListener(animListener: IAnimListener?) {
        this.animListener = animListener
    }

    fun startPlay(file: File) {
        val listener = animListener ?: return
        post {
            if (!file.exists()) {
                listener.onFailed(-1, "file not found: $file")
            } else {
                listener.onVideoStart()
                listener.onVideoComplete()
            }
        }
    }

    fun stopPlay() {}
}
