// Stand-in for the Compose facade class SemanticsModifierKt (androidx.compose.ui.semantics.SemanticsModifierKt), named as
// the decompiled callers name it: hands on to the real library. No JVM class is made for a typealias.
package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier

typealias SemanticsModifierKt = SemanticsModifierKtAdapter

object SemanticsModifierKtAdapter {
    /** Modifier.semantics(mergeDescendants, properties), with the properties block as a plain Function1. */
    @JvmStatic
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<Any?, Any?>): Modifier =
        modifier.semantics(mergeDescendants) { properties(this) }

    /** The same, for callers that hold the block as the Java-view Function1. */
    @JvmStatic
    @JvmName("semanticsJvm")
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: kotlin.jvm.functions.Function1<Any?, Any?>): Modifier =
        modifier.semantics(mergeDescendants) { properties.invoke(this) }
}
