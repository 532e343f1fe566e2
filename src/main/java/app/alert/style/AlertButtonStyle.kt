package app.alert.style

import androidx.compose.ui.graphics.Color

/**
 * Holds the two colors of an alert button; two styles are equal exactly when both colors match.
 */
data class AlertButtonStyle(
    val foregroundColor: Color,
    val backgroundColor: Color
) {
    // The printed name differs from the class name, so search logs for that prefix and not for
    // the class name.
    override fun toString(): String =
        "MFAAlertButtonStyle(foregroundColor=" + foregroundColor + ", backgroundColor=" + backgroundColor + ")"
}
