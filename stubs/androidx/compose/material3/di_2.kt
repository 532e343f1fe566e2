// Stand-in for the R8-renamed Compose class di_2 (a material3 tooltip PopupPositionProvider that places the tooltip on
// a chosen side of its anchor; this library version has no public counterpart).
package androidx.compose.material3

import androidx.compose.ui.window.PopupPositionProvider

/**
 * A tooltip position provider that names the side of the anchor it places the tooltip on in [a]:
 * 1 above, 2 below, 3 left, 4 right, 5 start, 6 end.
 */
interface di_2 : PopupPositionProvider {
    val a: Int
}
