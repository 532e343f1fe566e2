// Stand-in for the R8-renamed Compose class ci_2 (material3 tooltip caret helpers; this library version has no public
// counterpart).
package androidx.compose.material3

import androidx.compose.ui.geometry.Rect

object ci_2 {
    /** Spacing between a tooltip and its anchor, in dp (TooltipKt's SpacingBetweenTooltipAndAnchor). */
    @JvmField
    val a: Float = 4f

    /**
     * The x of a caret above or below its anchor: the anchor's horizontal centre less half the caret,
     * kept inside a window [windowWidth] wide.
     */
    @JvmStatic
    fun caretX(caretWidth: Float, windowWidth: Int, anchorBounds: Rect): Float {
        val x = (anchorBounds.left + anchorBounds.right) / 2f - caretWidth / 2f
        return x.coerceIn(0f, maxOf(0f, windowWidth - caretWidth))
    }
}
