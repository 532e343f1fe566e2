// Stand-in for the JVM name of Composer.materialize (androidx.compose.ui.ComposedModifierKt.materializeModifier):
// hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.ui

import androidx.compose.runtime.Composer

/** Resolves the composed modifiers of a layout node's modifier (the real Composer.materialize). */
internal fun Composer.materializeModifier(modifier: Modifier): Modifier = materialize(modifier)
