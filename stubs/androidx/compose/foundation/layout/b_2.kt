// Stand-in for the R8-renamed Compose class b_2 (androidx.compose.foundation.layout.BoxScopeInstance): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The BoxScope handed to Box content; its scope modifiers are also callable in Java form (modifier first). */
object b_2 : BoxScope by BoxScopeInstance {
    /** Java-style access to the singleton. */
    val INSTANCE: b_2
        get() = this

    @JvmName("alignJava")
    fun align(modifier: Modifier, alignment: Alignment): Modifier = boxAlign(modifier, alignment)

    @JvmName("matchParentSizeJava")
    fun matchParentSize(modifier: Modifier): Modifier = boxMatchParentSize(modifier)
}

private fun boxAlign(modifier: Modifier, alignment: Alignment): Modifier = with(BoxScopeInstance) { modifier.align(alignment) }

private fun boxMatchParentSize(modifier: Modifier): Modifier = with(BoxScopeInstance) { modifier.matchParentSize() }
