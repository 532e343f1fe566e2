/*
 * Shows a full-screen error state for an NPS survey that cannot be shown: a scaffold with a back
 * action in its top bar, and a centred message with a retry button in its body.
 * NpsConfigurationErrorScreen reads the current theme, builds the top bar and hands the scaffold's
 * inner padding to NpsConfigurationErrorContent, which lays out the body. The two callbacks pass
 * straight through: onBack goes to the top bar and onRetry to the button.
 */
package com.albelix.v2.nps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorScheme
import com.albelix.abbeycroftleisure.R
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import com.albelix.v2.login.emailVerification.VerificationTopAppBarContent
import app.theme.ThemeManager

@Composable
fun NpsConfigurationErrorScreen(
    onBack: () -> Unit,
    onRetry: () -> Unit
) {
    // The theme is read once per composition and passed down, so the bar and the body draw from
    // the same theme.
    val theme = ThemeManager.theme
    val backgroundColor = Color(theme.tintAndShade.backgroundColor())

    // The top bar gets the background colour's packed value converted to Long, and is invoked
    // directly with the current composer rather than emitted as a composable call.
    Scaffold(
        topBar = {
            VerificationTopAppBarContent(backgroundColor.value.toLong(), onBack, 5).invoke(currentComposer, 0)
        }
    ) { padding ->
        NpsConfigurationErrorContent(
            theme = theme,
            onRetry = onRetry,
            padding = padding
        )
    }
}

/**
 * Body of the configuration error screen: the survey-not-available message and a retry button,
 * centred inside the scaffold padding.
 */
@Composable
fun NpsConfigurationErrorContent(
    theme: ColorScheme,
    onRetry: () -> Unit,
    padding: PaddingValues
) {
    // The background is applied before the scaffold padding so it fills the whole area, including
    // behind the top bar inset. The extra 24 dp of horizontal padding keeps the centred text away
    // from the screen edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(theme.tintAndShade.backgroundColor()))
            .padding(padding)
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.nps_survey_not_available),
            style = AppTypography.h4(),
            color = Color(theme.primary.textColor()),
            textAlign = TextAlign.Center
        )
        // onRetry is passed to the button unchanged, so the caller decides what a retry does.
        TextButton(onClick = onRetry) {
            Text(
                text = "Retry",
                style = AppTypography.bodyTextLargeBold(),
                color = Color(theme.primary.accentColor())
            )
        }
    }
}
