// Stand-in for the SVGA player's callback (SVGAPlayer is not served).
package com.opensource.svgaplayer

interface SVGACallback {
    fun onFinished()
}
