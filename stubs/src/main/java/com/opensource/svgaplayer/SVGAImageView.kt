// Stand-in for the SVGA player's view (SVGAPlayer is not served): a plain ImageView that plays nothing.
// startAnimation() reports the end of the (unplayed) animation to a set callback at once.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {

    var loops: Int = 0
    private var callback: SVGACallback? = null
    private var videoItem: SVGAVideoEntity? = null

    fun setCallback(callback: SVGACallback?) {
        this.callback = callback
    }

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        this.videoItem = videoItem
    }

    fun startAnimation() {
        callback?.let { cb -> post { cb.onFinished() } }
    }

    fun stopAnimation() {}

    fun clear() {
        videoItem = null
        setImageDrawable(null)
    }
}
