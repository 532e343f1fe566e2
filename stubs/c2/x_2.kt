// Stand-in for the R8-renamed Compose class x_2 (androidx.compose.ui.text.style.TextAlign.Companion): hands on to the real library.
package c2

typealias x_2 = androidx.compose.ui.text.style.TextAlign.Companion
