/*
 * Renders a warning card's body in a padded, full-width column. The top row holds the warning icon
 * and, when there is visible text, the message. A 12dp gap and a single full-width action button
 * follow. The caller's tint colours the icon and the message, and in the primary case it also sets
 * the button's fill and shadow. The text on that button takes the theme's primary background
 * colour from colors. When both style flags are set, primary wins over secondary. When neither is
 * set, the default primary button is used. Every path calls the same onClick.
 */
package com.albelix.v2.sessionDetail.subviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.albelix.abbeycroftleisure.R

import app.ui.button.MFACustomButton
import app.ui.button.MFAPrimaryButton
import app.ui.button.MFASecondaryButton
import app.theme.ColorScheme as MFAThemeColors

/**
 * The body content of a warning card — icon + optional message + action button.
 */
@Composable
fun ColumnScope.WarningCardContent(
    message: String?,
    buttonLabel: String?,
    tint: Color,
    primary: Boolean,
    secondary: Boolean,
    onClick: () -> Unit,
    colors: MFAThemeColors
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top alignment, together with the icon's 2dp top padding, keeps the icon at the top of
        // the message block even when the message wraps over several lines.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_v2_warning),
                contentDescription = null,
                modifier = Modifier.padding(top = 2.dp).size(20.dp),
                tint = tint
            )

            // A null, empty or whitespace-only message skips the Text, so the row holds only the
            // icon. The spacer and the button below are still drawn.
            if (!message.isNullOrBlank()) {
                // weight(1f) gives the message whatever width is left after the 20dp icon and the
                // 12dp gap, so long text wraps within the row.
                Text(
                    text = message,
                    modifier = Modifier.weight(1f, fill = true),
                    color = tint,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
                    lineHeight = 18.sp
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The button is always drawn, and a null buttonLabel becomes an empty label rather than
        // hiding it. heightIn(min = 48.dp) sets a minimum height, not a fixed one, so a long label
        // can make the button taller.
        if (primary) {
            // This is the only path that uses tint and colors. Color(...) turns the theme's
            // primary background value into a Compose colour for the label.
            MFACustomButton(
                text = buttonLabel ?: "",
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp),
                buttonColor = tint,
                textColor = Color(colors.primary.background),
                shadow = true,
                shadowColor = SolidColor(tint),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            )
        } else if (secondary) {
            MFASecondaryButton(
                text = buttonLabel ?: "",
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
            )
        } else {
            // This branch is reached when both flags are false. Like the secondary branch, it
            // ignores tint and colors and takes the button's default styling.
            MFAPrimaryButton(
                text = buttonLabel ?: "",
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
            )
        }
    }
}
