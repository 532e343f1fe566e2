// Stand-in for the R8-renamed Compose interface a4_2 (the library's internal
// androidx.compose.ui.node.NodeMeasuringIntrinsics.MeasureBlock): measures in a measure scope.
package androidx.compose.ui.node

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope

interface a4_2 {
    fun measure_3p2s80s_2(measure: MeasureScope?, measurable: Measurable?, constraints: Long): MeasureResult
}
