/*
 * Adapts a u_2 function into a lifecycle Observer that passes each changed value to it, with
 * equality and hashing taken from the wrapped function.
 */
package com.albelix.v2.profile

import androidx.lifecycle.Observer
import coil3.u_2
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(private val function: u_2) :
    Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter can match, not only this class, when both
        // wrap an equal function.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == (other as FunctionAdapter).functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
