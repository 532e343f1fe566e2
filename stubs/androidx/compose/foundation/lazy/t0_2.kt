// Stand-in for the R8-renamed Compose interface t0_2 (androidx.compose.foundation.lazy.LazyListPrefetchScope, in the
// newer form whose schedulePrefetch also takes a callback run when the item is premeasured).
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState

interface t0_2 {
    fun schedulePrefetch(index: Int, constraints: kotlin.jvm.functions.Function1<Any?, Any?>?): LazyLayoutPrefetchState.PrefetchHandle
}
