/*
 * Draws one horizontal dashed line across a canvas that fills the width and has the given height.
 * The default colour argument asks dividerColor for the current ThemeManager.theme.
 */
package components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeManager
import designsystem.dividerColor

/**
 * Full-width dashed divider: dashes of [dashWidth] separated by [dashGap], drawn [strokeWidth]
 * thick. The default colour is the theme divider colour.
 */
@Composable
fun MFADivider(
    modifier: Modifier = Modifier,
    color: Color = defaultDividerColor(),
    dashWidth: Dp = 6.dp,
    dashGap: Dp = 8.dp,
    height: Dp = 1.dp,
    strokeWidth: Dp = 1.dp,
) {
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(height),
    ) {
        // Half the height centres the stroke, since a stroke spreads equally above and below its
        // line.
        val y = size.height / 2
        // The interval array gives the on length and then the off length, and phase 0 makes the
        // line start with a full dash. The defaults repeat every 14dp: 6dp drawn, then 8dp empty.
        drawLine(
            color = color,
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = strokeWidth.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashWidth.toPx(), dashGap.toPx()), 0f),
        )
    }
}

private fun defaultDividerColor(): Color = dividerColor(ThemeManager.theme)
