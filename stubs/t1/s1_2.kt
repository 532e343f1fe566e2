// Stand-in for the R8-renamed Compose class s1_2 (androidx.compose.ui.text.TextRange): hands on to the real library.
package t1

typealias s1_2 = androidx.compose.ui.text.TextRange
