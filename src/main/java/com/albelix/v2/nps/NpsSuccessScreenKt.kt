/*
 * Builds the NPS success screen. It resolves colours from the current theme and wraps them in a
 * scaffold whose top bar action calls onDone. It passes the colours, the caller's modifier and the
 * message to NpsSuccessScreenContent, which draws the body inside the scaffold padding.
 */
@file:JvmName("NpsSuccessScreenKt")
package com.albelix.v2.nps

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.login.emailVerification.VerificationTopAppBarContent
import accounts.CommonUtils
import app.theme.ThemeManager
import app.alert.style.ThemeColors

/**
 * message defaults to a string resource resolved during composition, so callers can override the
 * text without touching the layout.
 */
@Composable
fun NPSSuccessScreen(
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    message: String = stringResource(R.string.nps_success_message),
) {
    val theme = ThemeManager.theme
    // Results from the ThemeColors and CommonUtils helpers are converted to ULong before being
    // wrapped as Color, while the theme's own values go to Color directly.
    val titleColor = Color(ThemeColors.primaryColorC(theme).toULong())
    val containerColor = Color(CommonUtils.getPrimaryLong(theme).toULong())
    val backgroundColor = Color(theme.tintAndShade.backgroundColor())
    val borderColor = Color(ThemeColors.tintAndShadeA(theme).toULong())
    val messageColor = Color(ThemeColors.tintAndShadeOverlay(theme).toULong())
    val circleColor = Color(theme.secondary.successTint01())
    // The success colour tints the check icon, which is drawn over circleColor.
    val successGreen = Color(theme.secondary.success)

    // onDone is the top bar's only callback, so leaving the screen through that bar runs it.
    Scaffold(
        topBar = {
            VerificationTopAppBarContent(backgroundColor.value.toLong(), onDone, 4).invoke(currentComposer, 0)
        }
    ) { padding ->
        NpsSuccessScreenContent(
            modifier = modifier,
            background = backgroundColor,
            containerColor = containerColor,
            borderColor = borderColor,
            titleColor = titleColor,
            messageColor = messageColor,
            circleColor = circleColor,
            message = message,
            iconTint = successGreen
        ).invoke(padding)
    }
}
