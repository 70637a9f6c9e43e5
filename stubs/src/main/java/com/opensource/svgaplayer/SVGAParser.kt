// Stand-in for the SVGA player's parser (SVGAPlayer is not served). It decodes no movie: every
// request ends in onError(), so callers waiting for a result are released and fall back.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.InputStream
import java.net.URL

class SVGAParser(context: Context) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun decodeFromInputStream(inputStream: InputStream, cacheKey: String, callback: ParseCompletion?, closeInputStream: Boolean = false) {
        if (closeInputStream) inputStream.close()
        mainHandler.post { callback?.onError() }
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?) {
        mainHandler.post { callback?.onError() }
    }
}
