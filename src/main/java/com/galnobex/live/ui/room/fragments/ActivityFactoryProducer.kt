/*
 * Supplies the host activity's default ViewModel factory, so ViewModels requested from a fragment
 * are built by the activity's factory.
 */
package com.galnobex.live.ui.room.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Producer implementation of Function0<ViewModelProvider.Factory>
 */
internal class ActivityFactoryProducer(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
