// Stand-in for the R8-renamed Compose class y_2 (androidx.compose.ui.unit.IntSize): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package f2

import androidx.compose.ui.unit.IntSize

typealias y_2 = IntSize

/** The packed Long behind an IntSize (width in the high 32 bits, height in the low 32). */
val IntSize.a: Long
    get() = packedValue
