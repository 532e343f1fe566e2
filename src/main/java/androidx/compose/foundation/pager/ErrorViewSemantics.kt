/*
 * Builds the accessibility description of an error view from its title and message each time the
 * semantics block runs.
 */
package androidx.compose.foundation.pager

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup

/**
 * Semantics of the error view's container: the view is read as one node described by its title and
 * message. When a retry button is offered, the container is a traversal group so the button is reached
 * right after the text.
 */
class ErrorViewSemantics(
    private val title: String?,
    private val message: String?,
    private val retryEnabled: Boolean,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The cast needs the caller to pass a SemanticsPropertyReceiver; the parameter is typed
        // Any? only because of the Function1 signature.
        val receiver = p1 as SemanticsPropertyReceiver
        // Null and blank parts are dropped before joining. Title "Offline" with message "Try
        // again" gives "Offline. Try again", and a null message gives "Offline". Both blank give
        // an empty string, so no description is set.
        val description = listOfNotNull(title, message).filter { it.isNotBlank() }.joinToString(". ")
        if (description.isNotEmpty()) {
            receiver.contentDescription = description
        }
        if (retryEnabled) {
            receiver.isTraversalGroup = true
        }
    }
}
