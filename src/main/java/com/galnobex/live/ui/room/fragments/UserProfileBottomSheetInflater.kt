/*
 * Exposes DialogUserProfileBinding.inflate as a three-argument function, passing the inflater,
 * optional parent and attach flag through unchanged, for code that takes a binding factory.
 */
package com.galnobex.live.ui.room.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnobex.live.databinding.DialogUserProfileBinding

/**
 * Inflater for the ViewBinding.
 */
internal object UserProfileBottomSheetInflater : Function3<LayoutInflater, ViewGroup?, Boolean, DialogUserProfileBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): DialogUserProfileBinding {
        return DialogUserProfileBinding.inflate(p1, p2, p3)
    }
}
