// Stand-in for the R8-renamed Compose class k1_2 (androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package androidx.compose.foundation.lazy.layout

internal typealias k1_2 = LazyLayoutMeasureScopeImpl
