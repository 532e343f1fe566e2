/*
 * Callback over (id, node) pairs that notifies the owner only about nodes that are new compared
 * with an older snapshot.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.ui.contentcapture

import androidx.compose.ui.platform.SemanticsNodeCopy
import androidx.compose.ui.semantics.SemanticsNode

internal class g_2(private val oldNode: SemanticsNodeCopy, private val owner: AndroidContentCaptureManager) :
    Function2<Int, SemanticsNode, Unit> {

    override operator fun invoke(key: Int, value: SemanticsNode) {
        // A node already listed among the old copy's children triggers nothing. A new one causes a
        // layout change followed by a semantics change.
        val wasChild = oldNode.children.contains(value.id)
        if (!wasChild) {
            owner.onLayoutChange(value.layoutNode)
            owner.onSemanticsChange()
        }
    }
}
