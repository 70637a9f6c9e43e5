package com.galnobex.live.ui.room

import android.util.LruCache

import com.opensource.svgaplayer.SVGAVideoEntity

// Holds up to 15 decoded gift animations, each counted as one entry.
class Room_ActiveVoiceActivityGiftCache1 : LruCache<String, SVGAVideoEntity>(15) {
    /**
     * A fixed size of 1 caps by entry count and ignores each animation's memory footprint.
     */
    public override fun sizeOf(key: String, value: SVGAVideoEntity): Int {
        return 1
    }
}
