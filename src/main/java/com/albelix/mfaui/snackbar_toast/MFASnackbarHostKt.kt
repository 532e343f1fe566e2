/*
 * Wraps the Material 3 SnackbarHost so that every snackbar shown through the given
 * SnackbarHostState is drawn by MFASnackbarToast with one shared icon, colours, padding and text
 * style. Callers post messages through the host state. This composable only decides how they look
 * and, when auto-dismiss is on, starts a timer for each snackbar that dismisses it. Integer sizes
 * arrive as plain numbers and are turned into dp here.
 */
@file:JvmName("MFASnackbarHostKt")
package com.albelix.mfaui.snackbar_toast

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.albelix.abbeycroftleisure.R
import kotlinx.coroutines.delay

/**
 * Snackbar host that shows each snackbar as an [MFASnackbarToast]:
 *  - text styled with the Manrope medium font,
 *  - optional auto-dismiss after [autoDismissAfterMillis] when [autoDismiss] is set,
 *  - dismissible by the user only when [autoDismiss] is off.
 */
@JvmName("MFASnackbarHost_kXwM9vE")
@Composable
fun MFASnackbarHost(
    hostState: SnackbarHostState,
    @DrawableRes iconResId: Int,
    unused: Long,
    containerColor: Color = Color(0xFF000000),
    contentColor: Color,
    modifier: Modifier = Modifier,
    paddingValue: Int = 24,
    horizontalPadding: Int = 16,
    verticalPadding: Int = 12,
    maxLines: Int = 16,
    dismissContentDescription: String,
    autoDismiss: Boolean = false,
    autoDismissAfterMillis: Long = 2000
) {
    // The style is built again on every recomposition of the host. The font comes from the app's
    // own resources.
    val style = TextStyle(
        fontSize   = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
        lineHeight = 20.sp,
    )
    // paddingValue is applied to all four sides of the host. For example, the default of 24 leaves
    // 24.dp of space around the toast.
    SnackbarHost(
        hostState = hostState,
        modifier = modifier.padding(paddingValue.dp)
            ,

        snackbar = { snackbarData ->

            if (autoDismiss && autoDismissAfterMillis > 0) {
                // The timer is keyed on snackbarData, so each new snackbar starts a fresh timer.
                // If a snackbar leaves composition first, the effect is cancelled and dismiss is
                // never called. The timer is skipped when autoDismiss is false, which is the
                // default, or when the delay is zero or negative. In those cases the snackbar
                // follows its own duration.
                LaunchedEffect(snackbarData) {
                    // start timer when toast is shown
                    delay(autoDismissAfterMillis)
                    // Dismissing resumes the caller's suspended showSnackbar call, which then
                    // returns SnackbarResult.Dismissed.
                    snackbarData.dismiss()
                }
            }

            MFASnackbarToast(
                snackbarData = snackbarData,

                iconRes = iconResId,
                backgroundColor = containerColor,
                contentColor = contentColor,
                textStyle = style,
                horizontalPadding = horizontalPadding.dp,
                verticalPadding = verticalPadding.dp,
                cornerRadius = maxLines.dp,
                dismissContentDescription = dismissContentDescription,
                dismissible = !autoDismiss,
            )},
    )
}
