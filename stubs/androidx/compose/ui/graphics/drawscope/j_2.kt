// Stand-in for the R8-renamed Compose interface j_2 (androidx.compose.ui.graphics.drawscope.DrawTransform, its transform
// operations under their R8 names; the real interface also needs size and center, which the R8 form keeps elsewhere).
package androidx.compose.ui.graphics.drawscope

import androidx.compose.ui.graphics.Path

interface j_2 {
    /** translate(left, top) */
    fun k(x: Float, y: Float)
    /** rotate(degrees, pivot packed) */
    fun i(degrees: Float, center: Long)
    /** scale(scaleX, scaleY, pivot packed) */
    fun j(scaleX: Float, scaleY: Float, center: Long)
    /** inset(left, top, right, bottom) */
    fun d(left: Float, top: Float, right: Float, bottom: Float)
    /** clipRect(left, top, right, bottom, clipOp) */
    fun b(left: Float, top: Float, right: Float, bottom: Float, mode: Int)
    fun transform_58bKbWc(values: FloatArray)
    fun clipPath_mtrdD_E(path: Path, mode: Int)
}
