// Stand-in for the R8-renamed Compose class i1_2 (the measure policy of androidx.compose.foundation.lazy.layout.LazyLayout): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package androidx.compose.foundation.lazy.layout

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints

typealias i1_2 = (LazyLayoutMeasureScope, Constraints) -> MeasureResult

/** measure(scope, constraints) with the constraints as their packed Long. */
fun i1_2.measure_0kLqBqw(scope: LazyLayoutMeasureScope, constraints: Long): MeasureResult =
    invoke(scope, Constraints(constraints))
