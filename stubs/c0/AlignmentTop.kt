// Stand-in for the R8-renamed Compose class AlignmentTop (androidx.compose.foundation.layout.Arrangement): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package c0

import androidx.compose.foundation.layout.Arrangement

object AlignmentTop {
    val INSTANCE: AlignmentTop get() = this

    fun `placeRightOrBottom$foundation_layout`(totalSize: Int, size: IntArray, outPosition: IntArray, reverseInput: Boolean) =
        Arrangement.placeRightOrBottom(totalSize, size, outPosition, reverseInput)

    fun `placeLeftOrTop$foundation_layout`(size: IntArray, outPosition: IntArray, reverseInput: Boolean) =
        Arrangement.placeLeftOrTop(size, outPosition, reverseInput)

    fun placeSpaceBetween(totalSize: Int, size: IntArray, outPosition: IntArray, reverseInput: Boolean) =
        Arrangement.placeSpaceBetween(totalSize, size, outPosition, reverseInput)
}
