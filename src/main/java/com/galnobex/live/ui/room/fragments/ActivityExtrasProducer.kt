/*
 * Yields ViewModel creation extras: the supplied producer's result when non-null, otherwise the
 * host activity's defaults.
 */
package com.galnobex.live.ui.room.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Producer implementation of Function0<CreationExtras>
 */
internal class ActivityExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        // Reached when the producer is null or returns null; requireActivity throws if the
        // fragment is not attached.
        return extras ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
