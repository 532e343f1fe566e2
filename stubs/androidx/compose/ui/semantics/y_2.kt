// Stand-in for the R8-renamed Compose class y_2 (androidx.compose.ui.semantics.SemanticsModifierKt): hands on to the real library.
package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier

object y_2 {
    /** Modifier.semantics(mergeDescendants, properties); properties receives the SemanticsPropertyReceiver. */
    @JvmStatic
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: (Any?) -> Unit): Modifier =
        modifier.semantics(mergeDescendants) { properties(this) }
}
