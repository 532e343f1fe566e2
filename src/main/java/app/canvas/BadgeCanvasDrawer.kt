/*
 * Draws one horizontal line with round caps across the full canvas width at half its height, in
 * the given colour and path effect. The class is itself a DrawScope lambda, so an instance can be
 * passed wherever a draw block is expected. The companion factory builds one from plain numbers.
 */
package app.canvas

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class BadgeCanvasDrawer(
    private val color: Color,
    private val radius: Dp,
    private val brush: PathEffect
): (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        // Horizontal line across the full width, at half the canvas height
        val center = Offset(
            0f,
            p1.size.height / 2f
        )
        val bounds = Offset(
            p1.size.width,
            p1.size.height / 2f
        )
        // The radius is turned into pixels inside the scope so the screen density applies: 4 dp at
        // density 2 gives an 8 px stroke.
        val strokeWidthPx = with(p1) { radius.toPx() }
        p1.drawLine(
            color = color,
            start = center,
            end = bounds,
            strokeWidth = strokeWidthPx,
            cap = StrokeCap.Round,
            pathEffect = brush
        )
    }

    companion object {
        /** For Java callers: [color] as the packed colour value, [radius] in dp. */
        @JvmStatic
        fun create(color: Long, radius: Float, brush: PathEffect): BadgeCanvasDrawer =
            BadgeCanvasDrawer(Color(color.toULong()), Dp(radius), brush)
    }
}
