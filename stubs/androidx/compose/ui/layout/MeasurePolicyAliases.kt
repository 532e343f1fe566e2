// Stand-in for MeasurePolicy.measure (androidx.compose.ui.layout) with the constraints packed: hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.layout

import androidx.compose.ui.unit.Constraints

/** MeasurePolicy.measure with the constraints as their packed Long. */
fun MeasurePolicy.measure_3p2s80s(scope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult =
    with(this) { scope.measure(measurables, Constraints(constraints)) }
