/*
 * Completion callback for one SVGA decode: success caches the animation under the URL it was built
 * with, while errors are ignored and leave no entry.
 */
package com.galnobex.live.ui.room

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class Room_ActiveVoiceActivityObserveSovereignData71111(
    val activity: Room_ActiveVoiceActivity,
    val url: String
) : SVGAParser.ParseCompletion {

    override fun onError() {
    }

    override fun onComplete(videoItem: SVGAVideoEntity) {
        activity.giftCache.put(url, videoItem)
    }
}
