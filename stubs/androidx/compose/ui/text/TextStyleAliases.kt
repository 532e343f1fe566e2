// Stand-in for the lowered default-argument constructor of the Compose class TextStyle (androidx.compose.ui.text.TextStyle):
// hands on to the real library through t1.v1_2.
package androidx.compose.ui.text

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * TextStyle(color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, textDirection, lineHeight, mask) as
 * the decompiled callers call the real class; see t1.v1_2 for the mask bits.
 */
fun TextStyle(color: Any?, fontSize: Any?, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Any?,
              textAlign: Int, textDirection: Int, lineHeight: Any?, mask: Int): TextStyle =
    t1.v1_2(color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, textDirection, lineHeight, mask)
