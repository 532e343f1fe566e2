// Stand-in for the R8-renamed Compose class f2_2 (androidx.compose.ui.layout.MeasureResult): names the real class.
package androidx.compose.ui.layout

typealias f2_2 = MeasureResult
