package com.albelix.v2.sessions.ui.subviews

import androidx.compose.ui.graphics.drawscope.h_2
import androidx.compose.ui.graphics.drawscope.n_2
import androidx.compose.ui.graphics.g1_2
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
     * Both branches cast the argument to h_2 and draw the same outline, so the variant value only
     * selects a branch and never changes the result.
     */
    override fun invoke(p1: Any?): Unit {
        return when (variant) {
            0 -> {
                // The receiver is non-null here; a null theme throws at the force unwrap instead
                // of drawing with a default colour.
                val drawScope = p1 as h_2
                h_2.s(
                    drawScope,
                    g1_2.a(theme!!.tintAndShade.outlineColor()),
                    d1.o_2.c(drawScope.b()) / 2,
                    0L,
                    n_2(drawScope.H(1.0f), 0.0f, 0, 0, 30),
                    108
                )
                Unit
            }
            else -> {
                val drawScope = p1 as h_2
                h_2.s(
                    drawScope,
                    g1_2.a(theme!!.tintAndShade.outlineColor()),
                    d1.o_2.c(drawScope.b()) / 2,
                    0L,
                    n_2(drawScope.H(1.0f), 0.0f, 0, 0, 30),
                    108
                )
                Unit
            }
        }
    }
}
