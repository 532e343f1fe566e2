// Stand-in for the R8-renamed Compose class s_2 (androidx.compose.foundation.layout.Arrangement): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package c0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Arrangement in Java form: s_2.INSTANCE.getTop(), spacedBy in dp. */
object s_2 {
    val INSTANCE: s_2
        get() = this

    fun getTop(): Arrangement.Vertical = Arrangement.Top
    fun getBottom(): Arrangement.Vertical = Arrangement.Bottom
    fun getStart(): Arrangement.Horizontal = Arrangement.Start
    fun getEnd(): Arrangement.Horizontal = Arrangement.End
    fun getCenter(): Arrangement.HorizontalOrVertical = Arrangement.Center
    fun getSpaceBetween(): Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    fun getSpaceEvenly(): Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
    fun getSpaceAround(): Arrangement.HorizontalOrVertical = Arrangement.SpaceAround

    fun spacedBy_0680j_4(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
    fun spacedBy_0680j_4(space: Dp): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)
}
