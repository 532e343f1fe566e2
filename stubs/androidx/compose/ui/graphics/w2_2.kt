// Stand-in for the R8-renamed Compose class w2_2 (androidx.compose.ui.graphics.Path): names the real class.
package androidx.compose.ui.graphics

typealias w2_2 = Path
