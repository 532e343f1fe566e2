// R8-renamed members of the real androidx.compose.ui.unit.Constraints, handed on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package f2

import androidx.compose.ui.unit.Constraints

/** The packed Long behind a Constraints value. */
val Constraints.a: Long
    get() = value

/** Constraints.getMaxHeight-impl(packed). */
fun Constraints.Companion.g(packed: Long): Int = Constraints(packed).maxHeight

/** Constraints.getMaxWidth-impl(packed). */
fun Constraints.Companion.h(packed: Long): Int = Constraints(packed).maxWidth
