package com.albelix.v2.sessions.ui.subviews

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.theme.ColorScheme

/**
 * Draws a thin tinted circle outline behind the icon circle.
 * Both variants draw the same outline.
 */
class TintDrawBehind(
    private val theme: ColorScheme?,
    private val variant: Int,
) : Function1<Any?, Unit> {
    /**
     * Both branches cast the argument to DrawScope and draw the same outline, so the variant value only
     * selects a branch and never changes the result.
     */
    override fun invoke(p1: Any?): Unit {
        return when (variant) {
            0 -> {
                // The receiver is non-null here; a null theme throws at the force unwrap instead
                // of drawing with a default colour.
                val drawScope = p1 as DrawScope
                drawScope.drawCircle(
                    color = Color(theme!!.tintAndShade.outlineColor()),
                    radius = drawScope.size.minDimension / 2,
                    style = Stroke(width = with(drawScope) { 1.0f.dp.toPx() })
                )
                Unit
            }
            else -> {
                val drawScope = p1 as DrawScope
                drawScope.drawCircle(
                    color = Color(theme!!.tintAndShade.outlineColor()),
                    radius = drawScope.size.minDimension / 2,
                    style = Stroke(width = with(drawScope) { 1.0f.dp.toPx() })
                )
                Unit
            }
        }
    }
}
