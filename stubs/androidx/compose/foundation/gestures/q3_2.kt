// Stand-in for the R8-renamed Compose class q3_2 (androidx.compose.foundation.gestures.ScrollScope): hands on to the real library.
package androidx.compose.foundation.gestures

typealias q3_2 = ScrollScope

/** ScrollScope.scrollBy(pixels): the distance actually consumed. */
fun ScrollScope.f(pixels: Float): Float = scrollBy(pixels)
