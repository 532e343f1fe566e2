// Stand-in for the Java-style getters of the ComposeUiNode.Companion members (androidx.compose.ui.node.ComposeUiNode)
// that the decompiled callers use: hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package androidx.compose.ui.node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/** Java-style getters of the ComposeUiNode.Companion members. */
internal fun ComposeUiNode.Companion.getConstructor(): () -> ComposeUiNode = Constructor
internal fun ComposeUiNode.Companion.getVirtualConstructor(): () -> ComposeUiNode = VirtualConstructor
internal fun ComposeUiNode.Companion.getSetModifier(): ComposeUiNode.(Modifier) -> Unit = SetModifier
internal fun ComposeUiNode.Companion.getSetMeasurePolicy(): ComposeUiNode.(MeasurePolicy) -> Unit = SetMeasurePolicy
internal fun ComposeUiNode.Companion.getSetResolvedCompositionLocals(): ComposeUiNode.(CompositionLocalMap) -> Unit =
    SetResolvedCompositionLocals
internal fun ComposeUiNode.Companion.getSetCompositeKeyHash(): ComposeUiNode.(Int) -> Unit = SetCompositeKeyHash
