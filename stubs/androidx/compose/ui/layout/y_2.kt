// Stand-in for the R8-renamed Compose class y_2 (androidx.compose.ui.layout.ContentScale): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.ui.layout

import androidx.compose.ui.geometry.Size

/** A ContentScale whose scale is computed on packed sizes (two float bits each), as the R8 form has it. */
interface y_2 : ContentScale {
    fun d(srcSize: Long, dstSize: Long): Long

    override fun computeScaleFactor(srcSize: Size, dstSize: Size): ScaleFactor =
        ScaleFactor(d(srcSize.packedValue, dstSize.packedValue))
}
