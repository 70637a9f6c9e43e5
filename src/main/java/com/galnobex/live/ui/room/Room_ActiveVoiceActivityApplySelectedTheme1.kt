package com.galnobex.live.ui.room

import androidx.recyclerview.widget.GridLayoutManager

// The first two items span the full width of the two-column grid.
class Room_ActiveVoiceActivityApplySelectedTheme1 : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Both leading items fill a row each, so regular items begin at position 2.
        if (position == 0 || position == 1) {
            return 2
        }
        return 1
    }
}
