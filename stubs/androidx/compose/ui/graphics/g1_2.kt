// Stand-in for the R8-renamed Compose class g1_2 (androidx.compose.ui.graphics.ColorKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.graphics

/** Colours come back in their lowered form, the packed Long value of Color (as R8's callers pass them on). */
object g1_2 {
    /** Color(argb Int). */
    @JvmStatic
    fun a(color: Int): Long = Color(color).value.toLong()

    /** Color(argb Long, 0xAARRGGBB). */
    @JvmStatic
    fun c(color: Long): Long = Color(color).value.toLong()
}
