@file:JvmName("MFAAlertOverloads")
package alerts

import androidx.compose.runtime.Composable

/** [MFAAlert] whose primary button runs [onPrimaryButtonPress]. */
@Composable
fun MFAAlert(
    alertType: AlertType,
    title: String?,
    message: String?,
    primaryButtonText: String?,
    onPrimaryButtonPress: () -> Unit,
    secondaryButtonText: String? = null,
    onSecondaryButtonPress: (() -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    onDismissRequest: () -> Unit = {},
) = MFAAlert(
    alertType = alertType,
    title = title,
    message = message,
    primaryButtonText = primaryButtonText,
    onPrimaryClick = onPrimaryButtonPress,
    secondaryButtonText = secondaryButtonText,
    onSecondaryButtonPress = onSecondaryButtonPress,
    icon = icon,
    onDismissRequest = onDismissRequest,
)

/**
 * Alert whose [confirmText] button runs [onConfirm] and whose optional [dismissText] button runs
 * [onDismiss]; either button then closes the alert through [onDismissRequest].
 */
@Composable
@JvmName("MFAAlertConfirm")
fun MFAAlert(
    kind: AlertType,
    title: String?,
    message: String?,
    confirmText: String?,
    onConfirm: () -> Unit,
    dismissText: String? = null,
    onDismiss: () -> Unit = {},
    icon: (@Composable () -> Unit)? = null,
    onDismissRequest: () -> Unit,
) = MFAAlert(
    alertType = kind,
    title = title,
    message = message,
    primaryButtonText = confirmText,
    onPrimaryClick = {
        onConfirm()
        onDismissRequest()
    },
    secondaryButtonText = dismissText,
    onSecondaryClick = {
        onDismiss()
        onDismissRequest()
    },
    icon = icon,
    onDismissRequest = onDismissRequest,
)
