// Stand-in for the R8-renamed Compose class f6_2 (androidx.compose.runtime.SnapshotStateKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.runtime

import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object f6_2 {
    /** mutableStateOf(value) with the default structural-equality policy. */
    @JvmStatic
    fun <T> a(value: T): MutableState<T> = mutableStateOf(value)

    @JvmStatic
    fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)

    /** Lowered StateFlow.collectAsState(context): bit 0 of defaults marks the context as left out. */
    @JvmStatic
    fun <T> collectAsState(flow: StateFlow<T>, context: CoroutineContext?, composer: Composer, changed: Int, defaults: Int): State<T> {
        val ctx = if ((defaults and 1) != 0 || context == null) EmptyCoroutineContext else context
        // The changed argument is ignored, and the call always runs with flags 1 instead of the
        // caller's bits.
        val body: @Composable () -> State<T> = { flow.collectAsState(ctx) }
        @Suppress("UNCHECKED_CAST")
        return (body as (Composer, Int) -> State<T>)(composer, 1)
    }
}
