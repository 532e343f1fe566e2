/*
 * Delegates to MFADivider, keeping that divider's default dash lengths.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Dashed divider of the given colour and [thickness], with the standard dash pattern. */
@Composable
fun DashedDivider(modifier: Modifier, color: Color, thickness: Dp) {
    // Passing thickness as both the height and the stroke width makes the canvas exactly as tall
    // as the line.
    MFADivider(modifier = modifier, color = color, height = thickness, strokeWidth = thickness)
}
