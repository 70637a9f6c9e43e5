// Stand-in for the SVGA player's decoded movie (SVGAPlayer is not served): frame count and rate only.
package com.opensource.svgaplayer

class SVGAVideoEntity(val frames: Int, val FPS: Int)
