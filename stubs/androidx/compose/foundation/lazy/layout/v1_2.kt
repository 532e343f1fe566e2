// Stand-in for the R8-renamed Compose class v1_2 (androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchHandle): names the real class.
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package androidx.compose.foundation.lazy.layout

typealias v1_2 = LazyLayoutPrefetchState.PrefetchHandle
