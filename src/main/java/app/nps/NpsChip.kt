/*
 * Draws the score chips of the NPS scale. WithClickEvent wraps any content in a Box whose
 * clickable modifier has no indication, so a tap only calls the given lambda. NpsChip draws one
 * score square whose fill, border and text colours all come from the theme and swap with
 * isSelected. NpsChip has no tap handling of its own, so taps on it must come from a wrapper such
 * as WithClickEvent.
 */
package app.nps

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.albelix.abbeycroftleisure.R

import app.theme.ColorScheme

/**
 * Makes its content tappable without a ripple; each tap calls onClicked.
 */
@Composable
fun WithClickEvent(onClicked: () -> Unit, content: @Composable () -> Unit) {
    // remember keeps one interaction source across recompositions instead of handing clickable a
    // new one on every pass.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClicked
        )
    ) {
        content()
    }
}

/**
 * One score of the 0–10 scale: a square of the given size with the number in it. The selected
 * score is filled with the brand colour; the others are outlined. Every chip but the last keeps a
 * 4.dp gap after it.
 */
@Composable
fun NpsChip(
    score: Int,
    isSelected: Boolean,
    size: Dp,
    theme: ColorScheme
) {
    val shape = RoundedCornerShape(6.dp)
    // A selected chip has a brand fill with background-coloured text; an unselected one has a
    // background fill with onBackground text.
    val fill = if (isSelected) Color(theme.primary.brand()) else Color(theme.primary.background())
    val textColor = if (isSelected) Color(theme.primary.background()) else Color(theme.primary.onBackground())
    // Modifier order matters here. Padding comes before size, so the gap lies outside the square:
    // score 3 at 32.dp takes 36.dp of width, and score 10 takes only 32.dp. Clip comes before
    // background, so the fill is rounded. A selected chip's border uses the fill colour, so no
    // outline shows.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .padding(end = if (score < 10) 4.dp else 0.dp)
            .size(size)
            .clip(shape)
            .background(fill)
            .border(1.dp, if (isSelected) fill else Color(theme.tintAndShade.tint03()), shape)
    ) {
        Text(
            text = score.toString(),
            color = textColor,
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
                lineHeight = 16.sp
            )
        )
    }
}
