// Stand-in for the R8-renamed Compose class r0_2 (the Brush.Companion.verticalGradient helper): hands on to the real library.
package androidx.compose.ui.graphics

object r0_2 {
    /** Brush.verticalGradient(colors) over the whole height (the defaulted start/end/tile mode). */
    @JvmStatic
    fun a(companion: Brush.Companion, colors: List<Color>): Brush = companion.verticalGradient(colors)
}
