// Stand-in for the ComposeUiNode.Companion members (androidx.compose.ui.node.ComposeUiNode) under the lower-case property
// names the decompiled callers use: hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.ui.node

import androidx.compose.ui.Modifier

/** ComposeUiNode.Constructor. */
internal val ComposeUiNode.Companion.constructor: () -> ComposeUiNode
    get() = Constructor

/** ComposeUiNode.SetModifier. */
internal val ComposeUiNode.Companion.setModifier: ComposeUiNode.(Modifier) -> Unit
    get() = SetModifier
