// Stand-in for the R8-renamed Compose class j1_2 (androidx.compose.runtime.EffectsKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope

object j1_2 {
    /** Lowered LaunchedEffect(key1, block). */
    @JvmStatic
    fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer, changed: Int) {
        // The changed argument is ignored, and the effect always runs with flags 1 instead of the
        // caller's bits.
        val body: @Composable () -> Unit = { androidx.compose.runtime.LaunchedEffect(key1, block) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** Lowered LaunchedEffect(key1, key2, block). */
    @JvmStatic
    fun LaunchedEffect(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { androidx.compose.runtime.LaunchedEffect(key1, key2, block) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
