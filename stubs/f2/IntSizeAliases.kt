// The R8-renamed packed value of the real androidx.compose.ui.unit.IntSize, handed on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package f2

import androidx.compose.ui.unit.IntSize

/** The packed Long behind an IntSize (width in the high 32 bits, height in the low 32). */
val IntSize.a: Long
    get() = packedValue
