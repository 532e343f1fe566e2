// Stand-in for the R8-renamed Compose class t0_2 (androidx.compose.foundation.lazy.grid.LazyGridSlots): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.lazy.grid

internal typealias t0_2 = LazyGridSlots
