/*
 * Implements Function1 on DrawScope so an instance can be handed straight to drawBehind. The
 * animated widths arrive as State and are read on every draw, so animation frames repaint without
 * a new drawer being built.
 */
package app.indicator

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class PillBackgroundDrawer(
    private val density: Density,
    private val color: Color,
    private val borderWidth: Dp,
    private val innerWidth: State<Dp>,
    private val foreWidth: State<Dp>
) : Function1<DrawScope, Unit> {

    // Outer pill, a white inner track inset by the border, then the filled foreground.
    override fun invoke(drawBehind: DrawScope) {
        val size = drawBehind.size
        val radius = size.height / 2f

        val strokeWidth = density.run { borderWidth.toPx() }
        // A height of 6.dp with a 1.dp border leaves a 4.dp inner track with 2.dp corners.
        val innerHeight = size.height - strokeWidth * 2

        drawBehind.drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(radius),
            topLeft = Offset.Zero,
            size = size
        )

        // Drawn over the first rect, the white track leaves only a ring of color as the border.
        // Its width comes from innerWidth, not from size.
        drawBehind.drawRoundRect(
            color = Color.White,
            topLeft = Offset(strokeWidth, strokeWidth),
            cornerRadius = CornerRadius(innerHeight / 2f),
            size = Size(drawBehind.run { innerWidth.value.toPx() }, innerHeight)
        )

        // Starts at the left edge at full height. A fill as wide as the pill (an unselected dot)
        // covers the white track completely, while a half width leaves the right half white.
        drawBehind.drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(radius),
            topLeft = Offset.Zero,
            size = Size(drawBehind.run { foreWidth.value.toPx() }, size.height)
        )
    }
}
