package com.albelix.v2.mybookings.ui

import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector

// Passes a pair on only when its second value is (almost) zero.
class PageOffsetFilter(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The threshold is 0.001 rather than exact zero so float rounding still counts as settled;
        // a non-Number second value throws.
        if (abs( ((value as Pair<*, *>).second as Number).toFloat()) < 0.001f) {
            upstream.emit(value)
        }
    }
}
