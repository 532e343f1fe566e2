// Stand-in for the R8-renamed Compose interface v3_2 (the library's internal
// androidx.compose.ui.node.NodeMeasuringIntrinsics.ApproachMeasureBlock): measures in an approach scope.
package androidx.compose.ui.node

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.ApproachMeasureScope

interface v3_2 {
    fun measure_3p2s80s(measure: ApproachMeasureScope?, measurable: Measurable?, constraints: Long): MeasureResult
}
