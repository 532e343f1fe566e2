// Stand-in for the R8-renamed Compose class z_2 (androidx.compose.ui.text.font.FontFamily): hands on to the real library.
package androidx.compose.ui.text.font

typealias z_2 = FontFamily
