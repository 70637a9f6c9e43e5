/*
 * Returns the host activity's ViewModelStore, so ViewModels fetched through it are scoped to the
 * activity rather than the fragment.
 */
package com.galnobex.live.ui.room.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Producer implementation of Function0<ViewModelStore>
 */
internal class ActivityStoreProducer(
    private val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
