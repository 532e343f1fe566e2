package com.albelix.v2.nps

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import com.albelix.v2.login.emailVerification.VerificationTopAppBarContent
import app.theme.ThemeManager

/**
 * Error screen shares the NPS top bar; the back action goes to the bar and retry is left to the
 * content.
 */
@Composable
fun NpsConfigurationErrorScreen(
    onBack: () -> Unit,
    onRetry: () -> Unit
) {
    // Only the background colour is taken here; the whole theme is passed on so the content picks
    // its own colours.
    val theme = ThemeManager.theme
    val backgroundColor = Color(theme.tintAndShade.backgroundColor())

    Scaffold(
        topBar = {
            VerificationTopAppBarContent(backgroundColor, onBack, 5).invoke(currentComposer, 0)
        }
    ) { padding ->
        NpsConfigurationErrorContent(
            theme = theme,
            onRetry = onRetry,
            padding = padding
        )
    }
}
