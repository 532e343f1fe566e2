// Stand-in for the R8-renamed Compose class a0_2 (androidx.compose.ui.unit.LayoutDirection): hands on to the real library.
package f2

typealias a0_2 = androidx.compose.ui.unit.LayoutDirection
