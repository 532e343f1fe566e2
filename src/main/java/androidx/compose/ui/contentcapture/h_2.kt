/*
 * Callback over (id, node) pairs that reports every visited node to the owner as a layout change
 * followed by a semantics change. The key argument is not used.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.ui.contentcapture

import androidx.compose.ui.semantics.SemanticsNode

internal class h_2(private val owner: AndroidContentCaptureManager): Function2<Int, SemanticsNode, Unit> {

    override operator fun invoke(key: Int, value: SemanticsNode) {
        owner.onLayoutChange(value.layoutNode)
        owner.onSemanticsChange()
    }
}
