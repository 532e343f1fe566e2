// Stand-in for the R8-renamed Compose class t_2 (androidx.compose.ui.ComposedModifierKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui

import androidx.compose.runtime.Composer

object t_2 {
    /** materializeModifier (Kotlin name Composer.materialize): resolves composed modifiers for a node. */
    @JvmStatic
    fun materializeModifier(composer: Composer, modifier: Modifier?): Modifier = composer.materialize(modifier ?: Modifier)
}
