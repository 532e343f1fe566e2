// Stand-in for the R8-renamed Compose class g0_2 (androidx.compose.foundation.layout.ColumnScopeInstance): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package c0

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The ColumnScope handed to Column content; its scope modifiers are also callable in Java form (modifier first). */
object g0_2 : ColumnScope by ColumnScopeInstance {
    val INSTANCE: g0_2
        get() = this

    @JvmName("weightJava")
    fun weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier = columnWeight(modifier, weight, fill)

    @JvmName("alignJava")
    fun align(modifier: Modifier, alignment: Alignment.Horizontal): Modifier = columnAlign(modifier, alignment)
}

private fun columnWeight(modifier: Modifier, weight: Float, fill: Boolean): Modifier =
    with(ColumnScopeInstance) { modifier.weight(weight, fill) }

private fun columnAlign(modifier: Modifier, alignment: Alignment.Horizontal): Modifier =
    with(ColumnScopeInstance) { modifier.align(alignment) }
