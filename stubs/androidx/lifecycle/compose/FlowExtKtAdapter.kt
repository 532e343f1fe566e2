// Stand-in for the file facade FlowExtKt of androidx.lifecycle.compose (Kotlin cannot name a file facade): the
// lowered collectAsStateWithLifecycle, handing on to the real library.
package androidx.lifecycle.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.StateFlow

typealias FlowExtKt = FlowExtKtAdapter

object FlowExtKtAdapter {
    /**
     * Lowered StateFlow.collectAsStateWithLifecycle(lifecycleOwner, minActiveState, context); bit n of defaults
     * marks parameter n (after the flow) as left out.
     */
    @JvmStatic
    fun <T> collectAsStateWithLifecycle(
        flow: StateFlow<T>,
        lifecycleOwner: LifecycleOwner?,
        minActiveState: Lifecycle.State?,
        context: CoroutineContext?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ): State<T> {
        // A null lifecycleOwner, minActiveState or context is taken as left out here even when its
        // defaults bit is clear, whereas the library's parameters are non-null and have no null
        // case.
        val body: @Composable () -> State<T> = {
            flow.collectAsStateWithLifecycle(
                lifecycleOwner = if ((defaults and 1) != 0 || lifecycleOwner == null) {
                    androidx.lifecycle.compose.LocalLifecycleOwner.current
                } else lifecycleOwner,
                minActiveState = if ((defaults and 2) != 0 || minActiveState == null) Lifecycle.State.STARTED else minActiveState,
                context = if ((defaults and 4) != 0 || context == null) EmptyCoroutineContext else context,
            )
        }
        @Suppress("UNCHECKED_CAST")
        return (body as (Composer, Int) -> State<T>)(composer, 1)
    }
}
