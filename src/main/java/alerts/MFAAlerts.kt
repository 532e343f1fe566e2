/*
 * Draws Material 3 alert dialogs in the app theme. Every public MFAAlert overload maps its own
 * parameters onto AlertContent. AlertContent shows each button only when its text is non-empty and
 * falls back to AlertIcon when no icon is given. The overloads differ in which callback each
 * button runs and in whether a press also calls the dismiss callback.
 */
package alerts

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.alert.style.AlertStatus
import app.theme.ThemeManager
import designsystem.primaryButtonColor
import designsystem.primaryTextColor
import designsystem.secondaryTextColor
import designsystem.surfaceColor

/** Kind of an alert; decides its icon and icon colour. */
typealias AlertType = AlertStatus

/** The status icon of an alert: a check for success, a warning sign, or an info sign for errors. */
@Composable
fun AlertIcon(type: AlertType) {
    // Colours are read from ThemeManager.theme each time this composes; every status uses the dark
    // shade of its palette entry.
    val status = ThemeManager.theme.status
    val (image, tint) = when (type) {
        AlertStatus.Success -> Icons.Filled.CheckCircle to status.success.dark
        AlertStatus.Warning -> Icons.Filled.Warning to status.warning.dark
        AlertStatus.Error -> Icons.Filled.Info to status.alert.dark
    }
    // A null contentDescription makes screen readers skip the icon, leaving the title and message
    // to carry the meaning.
    Icon(imageVector = image, contentDescription = null, tint = Color(tint))
}

/**
 * Alert with a primary and an optional secondary button. A button without its own action closes
 * the alert through [onDismissRequest]; [onSecondaryButtonPress] is the same as
 * [onSecondaryClick].
 */
@Composable
fun MFAAlert(
    alertType: AlertType,
    title: String?,
    message: String?,
    primaryButtonText: String?,
    onPrimaryClick: (() -> Unit)? = null,
    secondaryButtonText: String? = null,
    onSecondaryClick: (() -> Unit)? = null,
    onSecondaryButtonPress: (() -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    onDismissRequest: () -> Unit = {},
) {
    // When both secondary callbacks are passed, onSecondaryClick wins and onSecondaryButtonPress
    // is ignored.
    AlertContent(
        type = alertType,
        title = title,
        message = message,
        confirmText = primaryButtonText,
        onConfirm = onPrimaryClick ?: onDismissRequest,
        dismissText = secondaryButtonText,
        onDismissButton = onSecondaryClick ?: onSecondaryButtonPress ?: onDismissRequest,
        icon = icon,
        onDismissRequest = onDismissRequest,
    )
}

/**
 * Alert whose [confirmText] button runs [onConfirm] and then closes the alert, and whose
 * [dismissText] button only closes it through [onDismiss]. With no confirm text the dismiss
 * button is the only one.
 */
@Composable
fun MFAAlert(
    type: AlertType,
    title: String?,
    message: String?,
    dismissText: String?,
    confirmText: String? = null,
    onConfirm: () -> Unit = {},
    icon: (@Composable () -> Unit)? = null,
    onDismiss: () -> Unit,
) {
    // An empty but non-null confirmText still takes this branch, and AlertContent then hides that
    // button. Here onDismiss runs after onConfirm, so the alert closes.
    if (confirmText != null) {
        AlertContent(
            type = type,
            title = title,
            message = message,
            confirmText = confirmText,
            onConfirm = {
                onConfirm()
                onDismiss()
            },
            dismissText = dismissText,
            onDismissButton = onDismiss,
            icon = icon,
            onDismissRequest = onDismiss,
        )
    } else {
        // Positional call: dismissText fills the confirm slot, and onDismiss serves as that
        // button's action, the dismiss action and the outside-tap dismissal.
        AlertContent(type, title, message, dismissText, onDismiss, null, onDismiss, icon, onDismiss)
    }
}

/**
 * Alert whose [confirmText] button closes it through [onDismissRequest], while the optional
 * [dismissText] button runs [onDismiss].
 */
@Composable
fun MFAAlert(
    kind: AlertType,
    title: String?,
    message: String?,
    confirmText: String?,
    onDismissRequest: () -> Unit,
    dismissText: String? = null,
    onDismiss: () -> Unit = {},
    icon: (@Composable () -> Unit)? = null,
) {
    // The confirm button and an outside tap both call onDismissRequest, while onDismiss runs only
    // from the dismiss button.
    AlertContent(kind, title, message, confirmText, onDismissRequest, dismissText, onDismiss, icon, onDismissRequest)
}

/**
 * Shared renderer of every overload. onConfirm and onDismissButton are the button actions, and
 * onDismissRequest is what AlertDialog calls on a back press or a tap outside.
 */
@Composable
private fun AlertContent(
    type: AlertType,
    title: String?,
    message: String?,
    confirmText: String?,
    onConfirm: () -> Unit,
    dismissText: String?,
    onDismissButton: () -> Unit,
    icon: (@Composable () -> Unit)?,
    onDismissRequest: () -> Unit,
) {
    val theme = ThemeManager.theme
    val buttonColor = primaryButtonColor(theme)
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            if (!confirmText.isNullOrEmpty()) {
                TextButton(onClick = onConfirm) { Text(confirmText, color = buttonColor) }
            }
        },
        dismissButton = if (!dismissText.isNullOrEmpty()) {
            { TextButton(onClick = onDismissButton) { Text(dismissText, color = buttonColor) } }
        } else {
            // The dismiss slot accepts null, so with no text no slot is passed at all.
            null
        },
        icon = icon ?: { AlertIcon(type) },
        title = title?.takeIf { it.isNotBlank() }?.let {
            { Text(it, color = primaryTextColor(theme), textAlign = TextAlign.Center) }
        },
        text = message?.takeIf { it.isNotBlank() }?.let {
            { Text(it, color = secondaryTextColor(theme), textAlign = TextAlign.Center) }
        },
        containerColor = surfaceColor(theme),
    )
}
