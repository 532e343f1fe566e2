// Stand-in for the R8-renamed kotlinx.coroutines class a0_2 (internal.OnUndeliveredElementKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package yn

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.callUndeliveredElement

object a0_2 {
    /** Runs the undelivered-element handler for element; a failure is passed to the context's exception handler. */
    @JvmStatic
    fun <E> callUndeliveredElement(handler: ((E) -> Unit)?, element: E, context: CoroutineContext) {
        handler?.callUndeliveredElement(element, context)
    }
}
