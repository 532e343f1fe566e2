package colors

import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme

fun fromArgb(v: Int): Color = Color(v)

/**
 * Converts hex code to Compose [Color].
 * Supports:
 * - 6-digit RGB:  "FF5733"
 * - 6-digit RGB with #: "#FF5733"
 * - 8-digit ARGB: "FFFF5733"
 */
fun toComposeColor(hexCode: String?): Color? {
    if (hexCode.isNullOrBlank()) return null
    val value = hexCode.trim()
        .uppercase()
        .removePrefix("#")

    return try {
        // Lengths other than 6 or 8 after trimming and removing '#' return null; a three-digit
        // short form is not accepted.
        when (value.length) {
            6 -> {
                // RGB -> force alpha FF
                val argb = "FF$value".toLong(16)
                // The six-digit form is padded with FF, so "FF5733" becomes 0xFFFF5733 and is
                // fully opaque.
                Color(argb)
            }
            8 -> {
                // ARGB
                val argb = value.toLong(16)
                Color(argb)
            }
            else -> null
        }
    } catch (_: Exception) {
        null
    }
}

/** Main text colour of the scheme. */
fun ColorScheme.textColor(): Color = Color(primary.onBackground())

/** Background of embedded widgets such as the consent check box. */
fun widgetBackgroundColor(theme: ColorScheme): Color = Color(theme.primary.background())

/** Text colour inside embedded widgets. */
fun fontColor(theme: ColorScheme): Color = Color(theme.primary.onBackground())

/** Section headers on tint-and-shade backgrounds. */
fun tintAndShadeColor(theme: ColorScheme): Color = Color(theme.tintAndShade.tint03())

/** Highlight for selected items. */
fun highlightColor(theme: ColorScheme): Color = Color(theme.tintAndShade.highlight())
