// Stand-in for the R8-renamed Compose class x_2 (androidx.compose.animation.core.AnimationVector): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.animation.core

typealias x_2 = AnimationVector

/** size: the number of components. */
internal fun AnimationVector.b(): Int = size

/** get(index): the component at index. */
internal fun AnimationVector.a(index: Int): Float = get(index)
