/*
 * Draws the primary action as a filled Material 3 button whose colours come from the design-system
 * theme, not from the caller. The theme is read through getTheme on each composition, and the
 * brand and surface colours are taken from it. Callers control only the text, click, modifier,
 * enabled state, interaction source and padding; the shape, font and single-line truncation are
 * fixed.
 */
package app.ui.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import designsystem.getTheme
import designsystem.primaryButtonColor
import designsystem.surfaceColor

/** Filled button in the brand colour, with the label in the surface colour. */
@Composable
fun MFAPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
) {
    val theme = getTheme()
    val brand = primaryButtonColor(theme)
    val surface = surfaceColor(theme)
    // The shape is fixed at 8 dp corners, the same as MFACustomButton's default shape.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = brand,
            contentColor = surface,
            // Disabled keeps the brand hue but faded, so the button still reads as primary.
            disabledContainerColor = brand.copy(alpha = 0.4f),
            disabledContentColor = surface.copy(alpha = 0.8f),
        ),
        contentPadding = contentPadding,
        interactionSource = interactionSource,
    ) {
        // The label is centred and limited to one line with an ellipsis, so long text never makes
        // the button taller.
        Text(
            text = text,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
