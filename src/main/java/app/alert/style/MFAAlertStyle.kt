/*
 * Groups the colors and sizes that define how an alert overlay and its card look.
 */
package app.alert.style

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Nullable fields leave those colors optional; the alert card in this package reads only the
 * scrim, card, title and description values.
 */
@Immutable
data class MFAAlertStyle(
    val scrimColor: Color,
    val cardBackgroundColor: Color,
    val cardCornerRadius: Dp,
    val cardElevation: Dp,
    val titleColor: Color,
    val descriptionColor: Color,
    val primaryButtonBackgroundColor: Color?,
    val primaryButtonTextColor: Color,
    val secondaryButtonBackgroundColor: Color,
    val secondaryButtonTextColor: Color,
    val iconBackgroundColor: Color?
) {

}
