package com.galnobex.live.ui.room

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Overlay of the room screen on which like reactions float up. [provide] makes one reaction mark
 * and [floatAt] shows it: the mark starts at the bottom centre, rises while fading out, and is
 * removed when the animation ends.
 */
class FloatingReactionLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun provide(): View = TextView(context).apply {
        text = "♥"
        textSize = 28f
        setTextColor(Color.parseColor("#FE2C55"))
    }

    fun floatAt(view: View) {
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        view.animate()
            .translationY(-height * 0.6f)
            .alpha(0f)
            .setDuration(1500)
            .withEndAction { removeView(view) }
            .start()
    }
}
