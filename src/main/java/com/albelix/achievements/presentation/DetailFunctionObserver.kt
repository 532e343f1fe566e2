/*
 * Wraps a function as a LiveData Observer that forwards each value to it; equality and hash code
 * come from the wrapped function, so two adapters over the same function compare equal.
 */
package com.albelix.achievements.presentation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class DetailFunctionObserver(private val function: Function1<Any?, *>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
