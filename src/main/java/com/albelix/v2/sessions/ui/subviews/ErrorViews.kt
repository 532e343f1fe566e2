/*
 * Draws the sessions screen's full-screen error state and its retry button with Compose. ErrorView
 * resolves one colour scheme and hands it down to MFARetryButton, so both take colours from the
 * same source. Each block in the column is optional and carries its own spacing, so an absent part
 * leaves no gap.
 */
package com.albelix.v2.sessions.ui.subviews

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorScheme
import com.albelix.abbeycroftleisure.R
import designsystem.dividerColor
import designsystem.getTheme
import designsystem.primaryButtonColor
import designsystem.primaryTextColor
import designsystem.secondaryTextColor
import designsystem.surfaceColor

/**
 * Full-screen error state: an optional icon in a tinted circle, the title, the message and, when
 * [showRetry] is set and [onRetry] given, a retry button. Missing colours come from the current
 * theme.
 */
@Composable
fun ErrorView(
    title: String?,
    message: String?,
    retryIcon: Int? = null,
    showRetry: Boolean = false,
    onRetry: (() -> Unit)? = null,
    backgroundColor: Color = Color.Unspecified,
    theme: ColorScheme? = null,
) {
    // The scheme is resolved once and reused for the icon circle, both texts and the retry button.
    val colors = theme ?: getTheme()
    // Color.Unspecified is the default that means no colour was given and falls back to the
    // theme's surface colour. Any other value, transparent included, is drawn as passed.
    val background = if (backgroundColor == Color.Unspecified) surfaceColor(colors) else backgroundColor
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                // Lifted a little above centre, so it sits in the middle of the visible area
                // rather than of the space under the app bar.
                .offset(y = (-44).dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // The icon block and its 32 dp gap appear only with an icon resource, so a null icon
            // starts the column at the title.
            if (retryIcon != null) {
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                        .background(dividerColor(colors)),
                    contentAlignment = Alignment.Center,
                ) {
                    // With a null content description, accessibility services skip the image.
                    Image(
                        painter = painterResource(retryIcon),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                    )
                }
                Spacer(Modifier.height(32.dp))
            }
            // A null, empty or whitespace-only title is skipped together with its 4 dp gap. For
            // example, a title of two spaces leaves the message first.
            if (!title.isNullOrBlank()) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    color = primaryTextColor(colors),
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(4.dp))
            }
            // The same blank check drops the message, which has no trailing spacer because the
            // retry block adds its own 12 dp gap.
            if (!message.isNullOrBlank()) {
                Text(
                    text = message,
                    style = MaterialTheme.typography.bodyMedium,
                    color = secondaryTextColor(colors),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = 8.dp),
                )
            }
            // The null check also smart-casts onRetry for the button. With showRetry true and
            // onRetry null, nothing is drawn.
            if (showRetry && onRetry != null) {
                Spacer(Modifier.height(12.dp))
                MFARetryButton(onRetry, colors)
            }
        }
    }
}

/** Outlined retry button in the brand colour, used under the error message. */
@Composable
private fun MFARetryButton(onRetry: () -> Unit, colors: ColorScheme) {
    // One brand colour drives both the 1 dp border and the label, so the outline and the text
    // always match.
    val brand = primaryButtonColor(colors)
    OutlinedButton(
        onClick = onRetry,
        border = BorderStroke(1.dp, brand),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = brand),
    ) {
        // Uses the same re_try string as the label lambda in ErrorViewComposableSingletons.
        Text(text = stringResource(R.string.re_try))
    }
}
