// Stand-in for the R8-renamed Compose class k2_2 (androidx.compose.ui.graphics.Matrix): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.graphics

/** Matrix's static (value class) members, working on the raw 4x4 float values. */
object k2_2 {
    /** Matrix.constructor-impl(): the values of a new identity matrix. */
    @JvmStatic
    fun a(): FloatArray = Matrix().values

    /** Matrix.translate-impl(values, x, y): moves by x and y. */
    @JvmStatic
    fun f(values: FloatArray, x: Float, y: Float) = Matrix(values).translate(x, y)

    /** Matrix.rotateZ-impl(values, degrees): turns around the z axis. */
    @JvmStatic
    fun e(degrees: Float, values: FloatArray) = Matrix(values).rotateZ(degrees)

    /** Flips the matrix vertically (scale y by -1), so the drawn shape points the other way. */
    @JvmStatic
    fun d(values: FloatArray) = Matrix(values).scale(1f, -1f)

    /** Matrix.box-impl(values): wraps the values as a Matrix. */
    operator fun invoke(values: FloatArray): Matrix = Matrix(values)
}
