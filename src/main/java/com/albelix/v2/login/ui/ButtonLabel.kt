package com.albelix.v2.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.albelix.abbeycroftleisure.R

/**
 * Text label used as button content:
 * - kind 0: label of a filled button (semi bold, 16sp).
 * - any other kind: label of a text button, filling the width and aligned to the end (medium, 14sp).
 *
 * @param text String to be used for label.
 */
class ButtonLabel constructor(
    val text: String,
    val kind: Int
) {
    @Composable
    fun invoke(rowScope: RowScope) {
        // Both variants use Manrope with a line height 8sp above the font size: 16sp on 24sp for
        // kind 0 and 14sp on 22sp otherwise.
        when (this.kind) {
            0 -> {
                // No colour is set here, so the text takes the content colour supplied by the
                // enclosing button.
                Text(
                    this.text,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
                        lineHeight = 24.sp
                    )
                )
            }
            else -> {
                // fillMaxWidth is needed for End alignment to take effect; without it the text is
                // only as wide as its content and sits wherever the row places it.
                Text(
                    this.text,
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = Color(0xFF4338CA),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                        textAlign = TextAlign.End,
                        lineHeight = 22.sp
                    )
                )
            }
        }
    }
}
