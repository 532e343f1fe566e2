// Stand-in for the R8-renamed Kotlin class b0_2 (kotlin.ranges.RangesKt): hands on to the real library.
package rn

object b0_2 {
    /** Float.coerceIn(minimum, maximum). */
    @JvmStatic
    fun b(value: Float, minimum: Float, maximum: Float): Float = value.coerceIn(minimum, maximum)
}
