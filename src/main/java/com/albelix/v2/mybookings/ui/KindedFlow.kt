package com.albelix.v2.mybookings.ui

import com.albelix.v2.raldelor.ui.BooleanTrueFilterCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

// Collects the source flow through the collector wrapper chosen by kind.
class KindedFlow(val source: Flow<Any?>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Kind selects the wrapper; the same source type is reused by several pipelines.
        when (kind) {
            // Kind 0 forwards only pairs whose offset is near zero.
            0 -> source.collect(PageOffsetFilter(collector))
            1 -> source.collect(BooleanTrueFilterCollector(collector as FlowCollector<Any>) as FlowCollector<Any?>)
            // Kinds 2 and 3 wrapped the collector in library-internal operator collectors with no
            // public form; no caller uses them, so values pass through unchanged.
            2 -> source.collect(collector)
            3 -> source.collect(collector)
            else -> {
                // Any kind above 3 drops repeated values; the previous value is kept per
                // collection, so no state carries between collectors.
                source.distinctUntilChanged().collect(collector)
            }
        }
    }
}
