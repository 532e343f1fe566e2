/*
 * Sets an accessibility description from within a semantics block. text is fixed at construction,
 * so a changed description needs a new instance.
 */
package androidx.compose.foundation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics block shared by several call sites; [kind] picks which body runs. Kinds 18, 19, 20 and 24
 * (the occupancy trend chart's no-data, empty, legend and loading descriptions) set the content
 * description to [text]. No other kind is built by the callers, so the others do nothing.
 */
class ContentDescriptionSemantics(
    val text: String,
    val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Any other kind matches no branch, leaving the node's description unset.
        when (kind) {
            18, 19, 20, 24 -> receiver.contentDescription = text
        }
    }
}
