package com.albelix.v2.mybookings.ui

import kotlinx.coroutines.flow.FlowCollector

// Emits the first value of each pair as an Int.
class PageIndexMapper(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Fractional first values are truncated toward zero, e.g. 2.7 becomes 2.
        val index = ((value as Pair<*, *>).first as Number).toInt()
        upstream.emit(index)
    }
}
