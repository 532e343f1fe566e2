/*
 * Two snackbar hosts that show an icon. The first hands its arguments to the general
 * MFASnackbarHost with auto dismiss switched on. The second draws each snackbar itself, with one
 * fixed text style and a timer per snackbar. In the second, the text always comes from the message
 * argument. It reaches the screen either through MessageSnackbarData given to MFASnackbarToast, or
 * as a plain rounded Text when showIcon is off.
 */
@file:JvmName("MFASnackbarHostIcon")
package com.albelix.mfaui.snackbar_toast

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.material3.Text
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
 * [MFASnackbarHost] in the error screens' terms: each snackbar shows with [iconRes] on
 * [backgroundColor] in [textColor] and leaves by itself after 2000 ms. The icon is drawn in its
 * own colours, so [iconTint] is unused.
 */
@Composable
fun MFASnackbarHost(
    hostState: SnackbarHostState,
    @DrawableRes iconRes: Int,
    backgroundColor: Color,
    textColor: Color,
    iconTint: Color,
) = MFASnackbarHost(
    hostState = hostState,
    iconResId = iconRes,
    unused = 0L,
    containerColor = backgroundColor,
    contentColor = textColor,
    dismissContentDescription = "",
    autoDismiss = true,
)

/**
 * Snackbar host that shows [message] (not the message the snackbar was raised with) for each
 * snackbar of [hostState], with [iconRes] when [showIcon] is set, and dismisses it after
 * [durationMillis]. The icon is drawn in its own colours, so [iconTint] is unused. (The trailing
 * [modifier] also keeps this apart from the overload with the same leading parameter types.)
 */
@Composable
fun MFASnackbarHost(
    hostState: SnackbarHostState,
    @DrawableRes iconRes: Int,
    backgroundColor: Color,
    textColor: Color,
    iconTint: Color,
    message: String,
    showIcon: Boolean,
    durationMillis: Long,
    modifier: Modifier = Modifier,
) {
    // Both branches use this one style: 14 sp Manrope medium text on 20 sp lines, loaded from the
    // app's font resource.
    val style = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
        lineHeight = 20.sp,
    )
    // The 24 dp padding is chained after the caller's modifier, so it applies inside whatever the
    // caller set.
    SnackbarHost(
        hostState = hostState,
        modifier = modifier.padding(24.dp),
        snackbar = { snackbarData ->
            if (durationMillis > 0) {
                // The effect is keyed on snackbarData, so each new snackbar starts a new timer and
                // a recomposition of the same snackbar does not. A durationMillis of 0 or less
                // starts no timer, and the snackbar stays until it is dismissed some other way.
                LaunchedEffect(snackbarData) {
                    delay(durationMillis)
                    // If the snackbar leaves composition earlier, the effect is cancelled during
                    // the delay and this dismiss does not run.
                    snackbarData.dismiss()
                }
            }
            if (showIcon) {
                // The 16 by 12 dp padding and the 16 dp corner match the Text branch below, so the
                // two kinds look alike apart from the icon.
                MFASnackbarToast(
                    snackbarData = MessageSnackbarData(snackbarData, message),
                    iconRes = iconRes,
                    backgroundColor = backgroundColor,
                    contentColor = textColor,
                    textStyle = style,
                    horizontalPadding = 16.dp,
                    verticalPadding = 12.dp,
                    cornerRadius = 16.dp,
                    dismissContentDescription = "",
                    dismissible = false,
                )
            } else {
                // Without an icon, the message is a full-width Text on a rounded 16 dp background.
                // It uses the same style and padding as the toast.
                Text(
                    text = message,
                    style = style,
                    color = textColor,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(backgroundColor, RoundedCornerShape(16.dp))
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
        },
    )
}

/** [data] with its message replaced by [message]; dismiss and action go to [data]. */
private class MessageSnackbarData(private val data: SnackbarData, message: String) : SnackbarData {
    /**
     * Kotlin delegation forwards every SnackbarVisuals member to data.visuals except message. The
     * action label, duration and dismiss action therefore stay those of the original snackbar.
     */
    override val visuals: SnackbarVisuals = object : SnackbarVisuals by data.visuals {
        override val message: String = message
    }

    /**
     * This goes to the original data, so the showSnackbar call waiting on that snackbar completes
     * as if the wrapper were not there.
     */
    override fun performAction() = data.performAction()

    /**
     * Dismissing the original is what lets the host move on to the next queued snackbar.
     */
    override fun dismiss() = data.dismiss()
}
