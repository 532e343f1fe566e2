// Stand-in for the R8-renamed Compose class z0_2 (androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package androidx.compose.foundation.lazy.layout

internal typealias z0_2 = LazyLayoutItemContentFactory
