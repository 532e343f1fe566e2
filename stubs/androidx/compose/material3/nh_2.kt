// Stand-in for the R8-renamed Compose class nh_2 (androidx.compose.material3.TextKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Draws the library's Text on the caller's composer and never reads changed or changed1, whereas
 * the library's lowered Text uses both flag words to decide whether to skip.
 */
object nh_2 {
    /**
     * Text(text, modifier, color, autoSize, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
     * textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style) in
     * lowered form. Bit n of defaults set means parameter n was not given and takes Text's default. Colours
     * come packed (Long) or as Color; text units come packed. autoSize is not supported by this library
     * version and is ignored.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Text_Nvy7gAk(
        text: String?,
        modifier: Modifier?,
        color: Any?,
        autoSize: Any?,
        fontSize: Long,
        fontStyle: Any?,
        fontWeight: Any?,
        fontFamily: Any?,
        letterSpacing: Long,
        textDecoration: Any?,
        textAlign: Any?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: Any?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        val body: @Composable () -> Unit = {
            Text(
                text = text ?: "",
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                color = if (given(2)) toColor(color) else Color.Unspecified,
                fontSize = if (given(4)) TextUnit(fontSize) else TextUnit.Unspecified,
                fontStyle = if (given(5)) fontStyle as? FontStyle else null,
                fontWeight = if (given(6)) fontWeight as? FontWeight else null,
                fontFamily = if (given(7)) fontFamily as? FontFamily else null,
                letterSpacing = if (given(8)) TextUnit(letterSpacing) else TextUnit.Unspecified,
                textDecoration = if (given(9)) textDecoration as? TextDecoration else null,
                textAlign = if (given(10)) textAlign as? TextAlign else null,
                lineHeight = if (given(11)) TextUnit(lineHeight) else TextUnit.Unspecified,
                overflow = if (given(12)) TextOverflow(overflow) else TextOverflow.Clip,
                softWrap = if (given(13)) softWrap else true,
                maxLines = if (given(14)) maxLines else Int.MAX_VALUE,
                minLines = if (given(15)) minLines else 1,
                onTextLayout = if (given(16)) onTextLayout as? (TextLayoutResult) -> Unit else null,
                style = if (given(17) && style != null) style else LocalTextStyle.current,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    private fun toColor(color: Any?): Color = when (color) {
        is Color -> color
        is Long -> Color(color.toULong())
        is Int -> Color(color)
        else -> Color.Unspecified
    }
}
