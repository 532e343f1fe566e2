// Stand-in for the R8-renamed Compose class y_2 (androidx.compose.ui.text.style.TextAlign): hands on to the real library.
package c2

typealias y_2 = androidx.compose.ui.text.style.TextAlign
