// Stand-in for the R8-renamed Compose class m_2 (androidx.compose.ui.layout.ApproachMeasureScope): names the real class.
package androidx.compose.ui.layout

typealias m_2 = ApproachMeasureScope
