/*
 * Forwards only true values to the upstream collector; any non-Boolean value fails the Boolean
 * cast.
 */
package com.albelix.v2.raldelor.ui

import kotlinx.coroutines.flow.FlowCollector

class BooleanTrueFilterCollector(
    private val upstream: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value as Boolean) {
            upstream.emit(value)
        }
    }
}
