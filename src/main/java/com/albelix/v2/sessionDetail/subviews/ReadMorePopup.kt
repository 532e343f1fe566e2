/*
 * Shows a titled block of text in a full-width card, inset 16 dp horizontally and 24 dp
 * vertically, capped at 700 dp tall. The card uses the palette's card background, which defaults
 * to the current app theme.
 */
package com.albelix.v2.sessionDetail.subviews

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import colors.cardBackground
import app.theme.ColorScheme as AppTheme
import app.theme.ThemeManager.theme as appTheme

@Suppress("ktlint:standard:function-naming")
@Composable
fun MFAReadMorePopup(
    title: String,
    text: String,
    onDismiss: (() -> Unit)? = null,
    palette: AppTheme = appTheme
) {
    val shape = RoundedCornerShape(12.dp)
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .heightIn(max = 700.dp),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = palette.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // Title, text and the optional dismiss action are laid out by ReadMorePopupContent.
        ReadMorePopupContent(palette, title, onDismiss, text)
    }
}
