@file:JvmName("MFASnackbarHostOverloads")
package com.albelix.mfaui.snackbar_toast

import androidx.annotation.DrawableRes
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * [MFASnackbarHost] in the Material snackbar's terms: the toasts' dismiss button is described by
 * [dismissActionLabel] when [withDismissAction] is set, and toasts leave by themselves after
 * [durationMillis] (0: they stay). The icon is drawn in its own colours, so [iconColor] is unused.
 */
@Composable
fun MFASnackbarHost(
    hostState: SnackbarHostState,
    @DrawableRes iconResId: Int,
    iconColor: Color,
    containerColor: Color,
    contentColor: Color,
    dismissActionLabel: String,
    withDismissAction: Boolean,
    durationMillis: Long,
) = MFASnackbarHost(
    hostState = hostState,
    iconResId = iconResId,
    unused = 0L,
    containerColor = containerColor,
    contentColor = contentColor,
    dismissContentDescription = if (withDismissAction) dismissActionLabel else "",
    autoDismiss = durationMillis > 0,
    autoDismissAfterMillis = durationMillis,
)
