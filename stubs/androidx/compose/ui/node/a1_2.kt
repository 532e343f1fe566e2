// Stand-in for the R8-renamed Compose class a1_2 (androidx.compose.ui.node.LayoutModifierNode): hands on to the real library.
package androidx.compose.ui.node

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

typealias a1_2 = LayoutModifierNode

/** measure(measurable, constraints) in the given scope, constraints packed. */
fun LayoutModifierNode.measure_3p2s80s(scope: MeasureScope?, measurable: Measurable?, constraints: Long): MeasureResult =
    with(scope!!) { measure(measurable!!, Constraints(constraints)) }
