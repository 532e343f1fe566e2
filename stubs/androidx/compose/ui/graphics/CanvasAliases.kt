// Stand-in for R8-renamed members of androidx.compose.ui.graphics.Canvas: hands on to the real library.
package androidx.compose.ui.graphics

/** restore(): pops the canvas state saved by the matching save(). */
internal fun Canvas.i() = restore()

/** translate(dx, dy). */
internal fun Canvas.h(dx: Float, dy: Float) = translate(dx, dy)

/** rotate(degrees). */
internal fun Canvas.b(degrees: Float) = rotate(degrees)

/** scale(sx, sy). */
internal fun Canvas.a(sx: Float, sy: Float) = scale(sx, sy)

/** clipRect(left, top, right, bottom, clipOp): clipOp 0 is Difference, 1 Intersect. */
internal fun Canvas.g(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) =
    clipRect(left, top, right, bottom, if (clipOp == 0) ClipOp.Difference else ClipOp.Intersect)

/** concat(matrix), the matrix given as its 16 values. */
internal fun Canvas.concat_58bKbWc(values: FloatArray) = concat(Matrix(values))

/** clipPath(path, clipOp): clipOp 0 is Difference, 1 Intersect. */
internal fun Canvas.clipPath_mtrdD_E(path: Path, clipOp: Int) =
    clipPath(path, if (clipOp == 0) ClipOp.Difference else ClipOp.Intersect)
