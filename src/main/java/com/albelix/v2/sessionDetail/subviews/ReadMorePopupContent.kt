/*
 * Lays out the body of the read-more card as a padded column. A header row holds the bold title
 * and, only when onDismiss is given, a close icon button that calls it. The full text sits below.
 * Text colours come from the given palette through primaryTextColor and secondaryTextColor.
 */
package com.albelix.v2.sessionDetail.subviews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorScheme
import designsystem.primaryTextColor
import designsystem.secondaryTextColor

/**
 * Inside of the "read more" card: the title with a close button (shown only with onDismiss), then
 * the full text, scrolling when it is longer than the card.
 */
@Composable
fun ReadMorePopupContent(palette: ColorScheme, title: String, onDismiss: (() -> Unit)?, text: String) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all the width the close button leaves, so a long title
            // wraps instead of pushing the button out of the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = primaryTextColor(palette),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            if (onDismiss != null) {
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Default.Close, contentDescription = null, tint = secondaryTextColor(palette))
                }
            }
        }
        // The scroll modifier comes after the padding, so the 8dp gap stays fixed above the
        // scrolling text. The scroll state is remembered, so the position survives recomposition.
        Text(
            text = text,
            modifier = Modifier.padding(top = 8.dp).verticalScroll(rememberScrollState()),
            color = primaryTextColor(palette),
            fontSize = 14.sp,
        )
    }
}
