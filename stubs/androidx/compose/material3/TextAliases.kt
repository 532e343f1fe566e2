// Stand-in for the lowered Text call of the Compose class TextKt (androidx.compose.material3.TextKt) where the font size
// comes as a TextUnit instead of its packed Long: hands on to nh_2, which hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

/** nh_2.Text_Nvy7gAk with fontSize as a TextUnit. */
fun nh_2.Text_Nvy7gAk(
    text: String?, modifier: Modifier?, color: Any?, autoSize: Any?, fontSize: TextUnit, fontStyle: Any?,
    fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long,
    overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle?,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = Text_Nvy7gAk(
    text, modifier, color, autoSize, fontSize.packedValue, fontStyle, fontWeight, fontFamily, letterSpacing,
    textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
    composer, changed, changed1, defaults,
)
