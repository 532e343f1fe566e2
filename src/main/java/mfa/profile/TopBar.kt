/*
 * Lays out a full-width row with 16 dp side and 8 dp vertical padding. It holds the title in an 18
 * sp semibold face coloured from the current theme, then an IconButton with a 24 dp image. The
 * title's weight of 1 makes it take all the width the button leaves, which pushes the button to
 * the end.
 */
package mfa.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeManager
import com.albelix.abbeycroftleisure.R

/**
 * Title row of the switch-profile sheet: the [title], and at the end a close button showing
 * [closeIcon] that runs [onClose].
 */
@Composable
fun TopBar(
    title: String,
    closeIcon: Painter,
    closeContentDescription: String,
    onClose: () -> Unit,
) {
    val theme = ThemeManager.theme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No maxLines is set, so a long title wraps onto more lines and the row grows taller.
        Text(
            text = title,
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.poppins_semibold_file)),
                fontSize = 18.sp,
                color = Color(theme.tintAndShade.textColor()),
            ),
            modifier = Modifier.weight(1f),
        )
        // The IconButton, not the image, handles the tap, and closeContentDescription is the
        // icon's accessibility text.
        IconButton(onClick = onClose) {
            Image(painter = closeIcon, contentDescription = closeContentDescription, modifier = Modifier.size(24.dp))
        }
    }
}
