/*
 * Draws an empty-list placeholder with Compose, exposed to Java under a fixed JVM name. It
 * resolves one colour scheme for the texts and stacks an optional icon, title and message in a
 * centred column. Each part brings its own trailing gap, so an absent part leaves no space.
 */
package com.albelix.v2.sessions.ui.subviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorScheme
import designsystem.getTheme
import designsystem.primaryTextColor
import designsystem.secondaryTextColor

/**
 * Empty state: an optional icon, a title and a message centred on [backgroundColor]. Blank texts
 * are left out; missing colours come from the current theme.
 */
@JvmName("NoDataView_uDo3WH8")
@Composable
fun NoDataView(
    title: String?,
    message: String?,
    iconRes: Int? = null,
    backgroundColor: Color = Color.Transparent,
    theme: ColorScheme? = null,
) {
    // The scheme only colours the texts and the background is never themed, so the default
    // transparent backdrop shows whatever lies behind it.
    val colors = theme ?: getTheme()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        // The 24 dp side padding keeps long centred texts away from the screen edges.
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null iconRes skips both the 48 dp image and its 16 dp gap.
            if (iconRes != null) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                )
                Spacer(Modifier.height(16.dp))
            }
            // A blank title is dropped together with its 4 dp gap, so a lone message sits straight
            // under the icon's gap.
            if (!title.isNullOrBlank()) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    color = primaryTextColor(colors),
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(4.dp))
            }
            // The message comes last and has no spacer after it.
            if (!message.isNullOrBlank()) {
                Text(
                    text = message,
                    style = MaterialTheme.typography.bodyMedium,
                    color = secondaryTextColor(colors),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
