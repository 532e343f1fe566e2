/*
 * Draws the secondary action as an outlined Material 3 button on a transparent fill. It is
 * coloured with the theme's primary button colour so that it pairs with MFAPrimaryButton. Only the
 * border and the label carry colour.
 */
package app.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import designsystem.getTheme
import designsystem.primaryButtonColor

/** Outlined button: brand-coloured border and label on a transparent fill. */
@Composable
fun MFASecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
) {
    val brand = primaryButtonColor(getTheme())
    // While enabled, accent equals brand, so the border stays at full strength. When disabled, the
    // border and the label both use the faded version; for example, a brand colour with alpha 1
    // becomes alpha 0.4.
    val accent = if (enabled) brand else brand.copy(alpha = 0.4f)
    // Unlike MFAPrimaryButton, the disabled label uses 0.4 alpha rather than 0.8, and the
    // container stays transparent in both states.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = brand,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = accent,
        ),
        border = BorderStroke(1.dp, accent),
        contentPadding = contentPadding,
        interactionSource = interactionSource,
    ) {
        // Uses the same fixed label style as the primary button, so the two buttons line up in
        // text size.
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
