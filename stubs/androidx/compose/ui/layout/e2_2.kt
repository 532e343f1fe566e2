// Stand-in for the R8-renamed Compose class e2_2 (androidx.compose.ui.layout.MeasurePolicy): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.layout

import androidx.compose.ui.unit.Constraints

typealias e2_2 = MeasurePolicy

/** MeasurePolicy.measure with the constraints as their packed Long. */
fun MeasurePolicy.measure_3p2s80s(scope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult =
    with(this) { scope.measure(measurables, Constraints(constraints)) }
