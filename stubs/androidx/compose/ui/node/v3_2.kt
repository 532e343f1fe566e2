// Stand-in for the R8-renamed Compose interface v3_2 (the library's internal
// androidx.compose.ui.node.NodeMeasuringIntrinsics.ApproachMeasureBlock): measures in an approach scope.
package androidx.compose.ui.node

import androidx.compose.ui.layout.d2_2
import androidx.compose.ui.layout.f2_2
import androidx.compose.ui.layout.m_2

interface v3_2 {
    fun measure_3p2s80s(measure: m_2?, measurable: d2_2?, constraints: Long): f2_2
}
