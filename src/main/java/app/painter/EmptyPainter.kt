/*
 * A painter with no intrinsic size that draws nothing, standing in for null drawables.
 */
package app.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

internal object EmptyPainter : Painter() {
    override val intrinsicSize: Size
        get()  = Size.Unspecified

    override fun DrawScope.onDraw() {
        // Nothing to draw.
    }
}
