package com.albelix.v2.appointments.ui.subviews

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.i0_2
import androidx.compose.material3.k2_2
import androidx.compose.material3.r2_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.g1_2
import app.theme.ColorScheme

/** Card with rounded bottom corners that shows the details text below the schedule status card. */
internal class AnimatedCardContent(
    @JvmField val theme: ColorScheme,
    @JvmField val containerColor: Long,
    @JvmField val icon: String,
    @JvmField val text: Long
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    /**
     * Draws the details card that slides out below the schedule status card; the parameter named
     * index carries the composer's changed flags.
     */
    override fun invoke(visibilityScope: AnimatedVisibilityScope, composer: Composer, index: Int) {
        val topRadius = 0f
        val bottomRadius = 12f
        // Square top corners let this card sit flush under the rounded status card, and the 12
        // bottom radius matches that card's 12 corner radius.
        val shape = f0.i_2.RoundedCornerShape_a9UjIt4(topRadius, topRadius, bottomRadius, bottomRadius)
        val border = i0_2.BorderStroke_cXLIe8U(1f, g1_2.a(theme.tintAndShade.strokeColor))
        val colors = k2_2.INSTANCE.cardColors_ro_MJ88(containerColor, 0L, 0L, 0L, composer, 0, 14)
        // The -10 vertical offset pulls the card up under the status card's lower edge, so the two
        // read as one shape.
        r2_2.Card(
            androidx.compose.foundation.layout.e.a(Modifier, 0.0f, -10f, 1),
            shape,
            colors,
            null,
            border,
            androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(534360099, true, ContentLambda(icon, text, 0), composer, 54),
            composer,
            196614,
            8
        )
    }
}
