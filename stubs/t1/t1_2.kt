// Stand-in for the R8-renamed Compose class t1_2 (androidx.compose.ui.text.TextRangeKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package t1

import androidx.compose.ui.text.TextRange

object t1_2 {
    /** TextRange(start, end) as its packed Long (start in the high 32 bits, end in the low 32). */
    @JvmStatic
    fun a(start: Int, end: Int): Long = TextRange(start, end).packedValue
}
