// Stand-in for the R8-renamed Compose class d1_2 (androidx.compose.ui.graphics.Color): hands on to the real library.
package androidx.compose.ui.graphics

/**
 * The Color value class as R8 left it: colours travel as their packed Long value; `d1_2(value)`
 * boxes one into a Color.
 */
object d1_2 {
    /** Color.Black */
    @JvmField val b: Long = Color.Black.value.toLong()
    /** Color.White */
    @JvmField val e: Long = Color.White.value.toLong()
    /** Color.Transparent */
    @JvmField val h: Long = Color.Transparent.value.toLong()
    /** Color.Unspecified */
    @JvmField val i: Long = Color.Unspecified.value.toLong()

    operator fun invoke(value: Long): Color = Color(value.toULong())

    operator fun invoke(value: Color): Color = value

    /** Color.copy(alpha = alpha) of a packed colour. */
    @JvmStatic
    fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    fun b(alpha: Float, color: Color): Long = color.copy(alpha = alpha).value.toLong()

    /** Color equality on packed values. */
    @JvmStatic
    fun c(first: Long, second: Long): Boolean = first == second

    fun c(first: Color, second: Long): Boolean = first.value.toLong() == second
}
