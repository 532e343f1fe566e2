package com.albelix.v2.mybookings.ui

import com.albelix.v2.raldelor.ui.BooleanTrueFilterCollector
import kotlin.jvm.internal.s0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.a4_2
import kotlinx.coroutines.flow.m6_2
import kotlinx.coroutines.flow.y5_2

// Collects the source flow through the collector wrapper chosen by kind.
class KindedFlow(val source: Flow<Any?>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Kind selects the wrapper; the same source type is reused by several pipelines.
        when (kind) {
            // Kind 0 forwards only pairs whose offset is near zero.
            0 -> source.collect(PageOffsetFilter(collector))
            1 -> source.collect(BooleanTrueFilterCollector(collector))
            2 -> source.collect(a4_2(collector))
            3 -> source.collect(y5_2(collector))
            else -> {
                // Any kind above 3 gets a fresh s0_2 per collection, so no state carries between
                // collectors.
                val s = s0_2()
                source.collect(m6_2(collector, s))
            }
        }
    }
}
