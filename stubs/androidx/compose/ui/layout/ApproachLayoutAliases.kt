// Stand-in for ApproachLayoutModifierNode.approachMeasure (androidx.compose.ui.layout) with the constraints packed:
// hands on to the real library.
package androidx.compose.ui.layout

import androidx.compose.ui.unit.Constraints

/** approachMeasure(measurable, constraints) in the given scope, constraints packed. */
fun ApproachLayoutModifierNode.approachMeasure_3p2s80s(scope: ApproachMeasureScope?, measurable: Measurable?, constraints: Long): MeasureResult =
    with(scope!!) { approachMeasure(measurable!!, Constraints(constraints)) }
