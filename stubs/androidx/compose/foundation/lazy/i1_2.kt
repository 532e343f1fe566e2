// Stand-in for the R8-renamed Compose class i1_2 (androidx.compose.foundation.lazy.LazyListState): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.runtime.State

typealias i1_2 = LazyListState

/** The state holding the last measure result (layoutInfo) of the list; reading it reads that state. */
fun LazyListState.Companion.h(state: LazyListState): State<Any?> = object : State<Any?> {
    override val value: Any?
        get() = state.layoutInfo
}

/** prefetchState under its JVM name. */
internal fun LazyListState.`getPrefetchState$foundation_release`(): LazyLayoutPrefetchState = prefetchState

/** The flag the newer prefetch call passes with the constraints: here, whether a lookahead pass has occurred. */
internal val LazyListState.b: Boolean
    get() = hasLookaheadPassOccurred
