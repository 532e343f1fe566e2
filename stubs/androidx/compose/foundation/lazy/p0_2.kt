// Stand-in for the R8-renamed Compose class p0_2 (androidx.compose.foundation.lazy.LazyListMeasureResult): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package androidx.compose.foundation.lazy

typealias p0_2 = LazyListMeasureResult

/** childConstraints, packed. */
internal val LazyListMeasureResult.f: Long
    get() = childConstraints.value
