/*
 * Composable row showing where a session is held: a tinted location pin, then a column with the
 * location line in the main text colour and a smaller site line in the muted colour. Colours come
 * from the current ThemeManager theme, read on each composition. Either line is skipped when
 * blank, and the whole row when both are.
 */
package com.albelix.v2.sessionDetail.subviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeManager
import com.albelix.abbeycroftleisure.R
import com.albelix.module.Module
import com.albelix.v2.sessions.model.SessionListItemPresentable

/**
 * Where the session takes place: its location, with the site underneath when the session names
 * one. Nothing is drawn when the session has neither.
 */
@Composable
fun LocationInfoSection(module: Module?, session: SessionListItemPresentable) {
    // The site is read into a local so that the null check below smart-casts it to String for the
    // Text call.
    val site = session.site
    // This return comes before any layout, so a session with a blank location and a null or blank
    // site adds nothing to the screen, not even the icon.
    if (session.location.isBlank() && site.isNullOrBlank()) return
    val theme = ThemeManager.getTheme()
    val textColor = Color(theme.tintAndShade.textColor())
    val metaColor = Color(theme.tintAndShade.mutedGray())
    Row(verticalAlignment = Alignment.Top) {
        // The pin has no content description, so screen readers announce only the text lines.
        Image(
            painter = painterResource(R.drawable.ic_location),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(Color(theme.primary.accentColor())),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column {
            if (session.location.isNotBlank()) {
                Text(
                    text = session.location,
                    style = TextStyle(color = textColor, fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.manrope_semibold_file))),
                )
            }
            if (!site.isNullOrBlank()) {
                Text(
                    text = site,
                    style = TextStyle(color = metaColor, fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.manrope_medium_file))),
                )
            }
        }
    }
}
