// Stand-in for the R8-renamed Compose interface a4_2 (the library's internal
// androidx.compose.ui.node.NodeMeasuringIntrinsics.MeasureBlock): measures in a measure scope.
package androidx.compose.ui.node

import androidx.compose.ui.layout.d2_2
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.h2_2

interface a4_2 {
    fun measure_3p2s80s_2(measure: h2_2?, measurable: d2_2?, constraints: Long): MeasureResult
}
