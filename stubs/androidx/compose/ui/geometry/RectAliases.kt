// Stand-in for the R8-renamed fields of the Compose class Rect (androidx.compose.ui.geometry.Rect): hands on to the real library.
package androidx.compose.ui.geometry

/** Rect.left (renamed). */
val Rect.a: Float
    get() = left

/** Rect.top (renamed). */
val Rect.b: Float
    get() = top

/** Rect.right (renamed). */
val Rect.c: Float
    get() = right

/** Rect.bottom (renamed). */
val Rect.d: Float
    get() = bottom
