// Stand-in for the R8-renamed Compose class v1_2 (androidx.compose.ui.text.TextStyle): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package t1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnit

typealias v1_2 = TextStyle

/**
 * TextStyle's default-argument constructor as R8 left it, with the arguments the app passes:
 * colour, font size, weight, family, letter spacing, text align, text direction, line height and the
 * default mask (a set bit = that parameter takes TextStyle's own default; bits follow the real
 * constructor: 0 colour, 1 size, 2 weight, 5 family, 7 letter spacing, 15 align, 16 direction,
 * 17 line height). Colours and text units may come packed as Long or boxed.
 */
fun v1_2(color: Any?, fontSize: Any?, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Any?,
         textAlign: Int, textDirection: Int, lineHeight: Any?, mask: Int): TextStyle =
    TextStyle(
        color = if (mask and 1 != 0) Color.Unspecified else color.asColor(),
        fontSize = if (mask and 2 != 0) TextUnit.Unspecified else fontSize.asTextUnit(),
        fontWeight = if (mask and 4 != 0) null else fontWeight,
        fontFamily = if (mask and 32 != 0) null else fontFamily,
        letterSpacing = if (mask and 128 != 0) TextUnit.Unspecified else letterSpacing.asTextUnit(),
        textAlign = if (mask and 0x8000 != 0) TextAlign.Unspecified else TextAlign(textAlign),
        textDirection = if (mask and 0x10000 != 0) TextDirection.Unspecified else TextDirection(textDirection),
        lineHeight = if (mask and 0x20000 != 0) TextUnit.Unspecified else lineHeight.asTextUnit()
    )

/**
 * Here any value that is neither a Color (or, below, a TextUnit) nor a packed Long, null included,
 * becomes Unspecified, whereas TextStyle's own parameters take only those types.
 */
private fun Any?.asColor(): Color = when (this) {
    is Color -> this
    is Long -> Color(this.toULong())
    else -> Color.Unspecified
}

private fun Any?.asTextUnit(): TextUnit = when (this) {
    is TextUnit -> this
    is Long -> TextUnit(this)
    else -> TextUnit.Unspecified
}
