// Stand-in for the R8-renamed Compose class c_2 (androidx.compose.ui.unit.Constraints): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package f2

import androidx.compose.ui.unit.Constraints

typealias c_2 = Constraints

/** The packed Long behind a Constraints value. */
val Constraints.a: Long
    get() = value

/** Constraints.getMaxHeight-impl(packed). */
fun Constraints.Companion.g(packed: Long): Int = Constraints(packed).maxHeight

/** Constraints.getMaxWidth-impl(packed). */
fun Constraints.Companion.h(packed: Long): Int = Constraints(packed).maxWidth
