/*
 * Wraps a one-argument Kotlin function as a LiveData Observer and passes each changed value to it.
 * Through FunctionAdapter, equality and hash code come from the wrapped function.
 */
package com.example.dripjobchatandroid.ui.mainActivity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(function: Function1<*, Unit>) :
    androidx.lifecycle.Observer<Any?>,
    FunctionAdapter {

    private val function: Function1<Any?, Unit> = function as Function1<Any?, Unit>

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters around the same function instance compare equal, so a new wrapper matches an
     * existing one in equality-based lookups.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(data: Any?) {
        function(data)
    }
}
