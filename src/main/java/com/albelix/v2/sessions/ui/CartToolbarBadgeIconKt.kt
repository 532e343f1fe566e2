/*
 * Draws a cart icon tinted with the theme's primary colour, with a count badge from BasketCounter
 * in its top-right corner, in one of two layouts. With useIconButton the icon sits in a 48dp
 * IconButton and the badge stays inside that box; otherwise the icon's own box is the click target
 * with an unbounded ripple, and the badge is pushed past its corner. Both layouts use BasketIcon
 * for the glyph and pass the count straight to BasketCounter at 18dp.
 */
@file:JvmName("CartToolbarBadgeIconKt")
package com.albelix.v2.sessions.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.basket.BasketCounter
import app.theme.ThemeManager

@Composable
fun CartToolbarBadgeIcon(
    count: Int,
    onClick: () -> Unit,
    cartPainter: Painter,
    modifier: Modifier = Modifier,
    iconSize: Int = 24,
    /** When true, uses an [IconButton] with a 48dp hit area. */
    useIconButton: Boolean = false,
) {
    // Remembered so the ripple keeps one interaction source across recompositions; only the
    // compact layout below uses it.
    val interactionSource = remember { MutableInteractionSource() }
    if (useIconButton) {
        Box(
            modifier = modifier.size(48.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Fills the 48dp box so the whole area takes taps, while the icon itself stays at
            // iconSize.
            IconButton(
                onClick = onClick,
                modifier = Modifier.fillMaxSize(),
            ) {
                BasketIcon(iconSize = iconSize, cartPainter = cartPainter)
            }
            // Declared after the button so it draws on top; the offset of (-4dp, 2dp) keeps it
            // just inside the box's top-right corner.
            BasketCounter(
                count = count,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-4).dp, y = 2.dp),
                18.dp,
            )
        }
        // Returning here keeps the compact layout below from also being composed.
        return
    }
    // The tap target is only iconSize dp square (24dp by default), so the unbounded ripple lets
    // press feedback spread past this small box.
    Box(
        modifier = modifier
            .size(iconSize.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false),
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier.size(iconSize.dp),
            contentAlignment = Alignment.Center,
        ) {
            BasketIcon(iconSize = iconSize, cartPainter = cartPainter)
            // The offset of (8dp, -9dp) from the top-right corner moves the badge partly outside
            // the icon box; Box does not clip by default, so the badge still shows.
            BasketCounter(
                count = count,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 8.dp, y = (-9).dp),
                18.dp,
            )
        }
    }
}

@Composable
fun BasketIcon(
    iconSize: Int,
    cartPainter: Painter,
) {
    // The theme's primary value is converted to an ARGB int and wrapped as a Compose Color.
    val iconTint = Color(ThemeManager.getTheme().primary.toColorInt())
    Icon(
        painter = cartPainter,
        contentDescription = "Basket",
        tint = iconTint,
        modifier = Modifier
            .size(iconSize.dp)
            .graphicsLayer {
                // Lets the glyph draw past its own bounds instead of being cut at the layer edge.
                clip = false
            },
    )
}
