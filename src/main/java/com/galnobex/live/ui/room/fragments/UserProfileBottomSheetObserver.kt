/*
 * Adapts a Kotlin function to a LiveData Observer, forwarding each new value to it. Equality and
 * hashing follow the wrapped function, so two adapters around the same function count as one
 * observer and removeObserver can match a separately created adapter.
 */
package com.galnobex.live.ui.room.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer adapter for LiveData in Function context.
 */
internal class UserProfileBottomSheetObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
