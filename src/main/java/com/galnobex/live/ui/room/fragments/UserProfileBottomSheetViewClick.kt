/*
 * Wraps a click handler as a function of the clicked view, capturing the sheet, three flags, a
 * text and a room model and forwarding them with the view to
 * UserProfileBottomSheet.handleViewClick.
 */
package com.galnobex.live.ui.room.fragments

import android.view.View
import com.galnobex.live.data.models.RoomModel

/**
 * Lambda implementation of Function1<View, Any>
 */
class UserProfileBottomSheetViewClick(
    private val sheet: UserProfileBottomSheet,
    private val flag1: Boolean,
    private val flag2: Boolean,
    private val flag3: Boolean,
    private val text: String,
    private val model: RoomModel
) : Function1<View, Any?> {

    override fun invoke(p1: View): Any? {
        return UserProfileBottomSheet.handleViewClick(sheet, flag1, flag2, flag3, text, model, p1)
    }
}
