/*
 * Renders a full-width, tappable card holding one title text, with colours read from the current
 * theme at each call unless the caller passes overrides. A single modifier chain draws the border,
 * clips to the rounded shape, fills the background, adds a click handler with a ripple, then pads
 * the text inside.
 */
@file:JvmName("MFAListCardKt")
package app.booking.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.albelix.abbeycroftleisure.R

import app.theme.ThemeManager

/**
 * MFAListCard
 *
 * A simple bordered, clickable card showing a single line of text.
 *
 *   - 12 dp corners, 1 dp tintAndShade border, themed background
 *   - Vertical padding 18 dp, horizontal padding 20 dp
 *   - Text: semibold 16 sp, 22 sp line height
 */
@JvmName("MFAListCard_oYZfOzg")
@Composable
fun MFAListCard(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    // Optional colour overrides; defaults come from the current theme
    containerColor: Color = Color(ThemeManager.theme.primary.backgroundColor()),
    borderColor: Color = Color(ThemeManager.theme.tintAndShade.outlineColor()),
    textColor: Color = Color(ThemeManager.theme.primary.textColor())
) {
    // The same shape feeds both border and clip, so the outline and the clipped fill and ripple
    // share the 12 dp corners.
    val shape = RoundedCornerShape(12.dp)

    // remember keeps one interaction source across recompositions, so the press state that drives
    // the ripple survives when the card recomposes.
    val interactionSource = remember { MutableInteractionSource() }

    // Order matters: clip precedes background and clickable so the fill and bounded ripple stay
    // inside the corners, and padding comes last so the padded area stays clickable; the caller's
    // modifier applies outside the border.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(width = 1.dp, color = borderColor, shape = shape)
            .clip(shape)
            .background(containerColor)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                onClick = onClick
            )
            .padding(horizontal = 20.dp, vertical = 18.dp)
    ) {
        // No maxLines is set, so a long title wraps onto extra lines at the 22 sp line height.
        Text(
            text = title,
            color = textColor,
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 22.sp
            )
        )
    }
}
