/*
 * Draws the details panel that sits under the status card. invoke builds a shape with square top
 * corners and 12 dp bottom corners and a 1 dp border in the theme outline color. It then emits a
 * Card filled with containerColor into the composer it is handed, and ContentLambda variant 0
 * renders icon as the text and text as its color.
 */
package com.albelix.v2.appointments.ui.subviews

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ColorScheme

/** Card with rounded bottom corners that shows the details text below the schedule status card. */
internal class AnimatedCardContent(
    @JvmField val theme: ColorScheme,
    @JvmField val containerColor: Long,
    @JvmField val icon: String,
    @JvmField val text: Long
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(visibilityScope: AnimatedVisibilityScope, composer: Composer, index: Int) {
        val topRadius = 0f
        val bottomRadius = 12f
        // Square top corners, together with the -10 dp y offset below, let this panel tuck 10 dp
        // up under whatever sits above it.
        val shape = RoundedCornerShape(topRadius.dp, topRadius.dp, bottomRadius.dp, bottomRadius.dp)
        val border = BorderStroke(1.dp, Color(theme.tintAndShade.outlineColor()))
        // containerColor is a packed Long turned into a Color through toULong, so it must hold
        // Compose's packed color form, not an ARGB int.
        val body: @Composable () -> Unit = {
            val colors = CardDefaults.cardColors(containerColor = Color(containerColor.toULong()))
            Card(
                modifier = Modifier.offset(y = (-10).dp),
                shape = shape,
                colors = colors,
                border = border,
            ) { ContentLambda(icon, text, 0).invoke(this, currentComposer, 0) }
        }
        // The card is emitted into the composer this lambda was handed.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
