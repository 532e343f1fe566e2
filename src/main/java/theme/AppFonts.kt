/*
 * Gives the Compose screens a FontFamily for each bundled Manrope weight: medium, semi-bold and
 * bold.
 */
package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.albelix.abbeycroftleisure.R

/**
 * The Manrope weights bundled in res/font, one family per weight.
 */
object AppFonts {
    val manropeMedium = FontFamily(Font(R.font.manrope_medium_file))

    val manropeSemiBold = FontFamily(Font(R.font.manrope_semibold_file))

    val manropeBold = FontFamily(Font(R.font.manrope_bold_file))
}
