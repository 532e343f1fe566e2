// Stand-in for LayoutModifierNode.measure (androidx.compose.ui.node) with the constraints packed: hands on to the real
// library.
package androidx.compose.ui.node

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/** measure(measurable, constraints) in the given scope, constraints packed. */
fun LayoutModifierNode.measure_3p2s80s(scope: MeasureScope?, measurable: Measurable?, constraints: Long): MeasureResult =
    with(scope!!) { measure(measurable!!, Constraints(constraints)) }
