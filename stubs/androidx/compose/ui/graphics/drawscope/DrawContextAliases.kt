// Stand-in for R8-renamed members of androidx.compose.ui.graphics.drawscope.DrawContext: hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.graphics.drawscope

import androidx.compose.ui.geometry.Size

/** setSize: the drawing size, given packed (width and height float bits). */
internal fun DrawContext.n(size: Long) {
    this.size = Size(size)
}

/** getSize: the drawing size, packed (width and height float bits). */
internal fun DrawContext.d(): Long = size.packedValue
