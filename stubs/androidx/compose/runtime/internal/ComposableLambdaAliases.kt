// Stand-in for the lowered form of androidx.compose.runtime.internal.ComposableLambdaKt (a file facade Kotlin
// cannot name): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

typealias ComposableLambdaKt = ComposableLambdaAdapter

object ComposableLambdaAdapter {
    /** Lowered rememberComposableLambda(key, tracked, block). */
    @JvmStatic
    fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer, changed: Int): ComposableLambda {
        // The changed argument is ignored, and the body always gets flags 1, while the library's
        // lowered call receives the caller's changed bits for its skip decisions.
        val body: @Composable () -> ComposableLambda = { androidx.compose.runtime.internal.rememberComposableLambda(key, tracked, block) }
        @Suppress("UNCHECKED_CAST")
        return (body as (Composer, Int) -> ComposableLambda)(composer, 1)
    }

    /** Lowered composableLambda(composer, key, tracked, block): it already takes the composer. */
    @JvmStatic
    fun composableLambda(composer: Composer, key: Int, tracked: Boolean, block: Any): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, tracked, block)

    @JvmStatic
    fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambda =
        androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)
}

/**
 * The lowered callers hand composable content on as a ComposableLambda, which implements every
 * FunctionN at once; Kotlin's checked cast to a function type with receiver or parameters (arity 3
 * and up) takes its arity from the first FunctionN it finds (2) and fails. This unchecked cast lets
 * the JVM check the one interface the parameter needs.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composableContent(content: Any?): T = content as T
