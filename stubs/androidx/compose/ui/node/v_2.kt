// Stand-in for the R8-renamed Compose class v_2 (androidx.compose.ui.node.ComposeUiNode): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package androidx.compose.ui.node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/** v_2.Companion is ComposeUiNode.Companion, the factory and setters of layout nodes. */
internal object v_2 {
    val Companion: ComposeUiNode.Companion
        get() = ComposeUiNode.Companion
}

/** Java-style getters of the ComposeUiNode.Companion members. */
internal fun ComposeUiNode.Companion.getConstructor(): () -> ComposeUiNode = Constructor
internal fun ComposeUiNode.Companion.getVirtualConstructor(): () -> ComposeUiNode = VirtualConstructor
internal fun ComposeUiNode.Companion.getSetModifier(): ComposeUiNode.(Modifier) -> Unit = SetModifier
internal fun ComposeUiNode.Companion.getSetMeasurePolicy(): ComposeUiNode.(MeasurePolicy) -> Unit = SetMeasurePolicy
internal fun ComposeUiNode.Companion.getSetResolvedCompositionLocals(): ComposeUiNode.(CompositionLocalMap) -> Unit =
    SetResolvedCompositionLocals
internal fun ComposeUiNode.Companion.getSetCompositeKeyHash(): ComposeUiNode.(Int) -> Unit = SetCompositeKeyHash
