// Stand-in for the R8-renamed Compose class k2_2 (androidx.compose.material3.CardDefaults): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.tokens.FilledCardTokens

class k2_2 private constructor() {
    /** Lowered CardDefaults.cardColors(containerColor, contentColor, disabledContainerColor, disabledContentColor). */
    fun cardColors_ro_MJ88(
        containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long,
        composer: Composer, changed: Int, defaults: Int,
    ): CardColors {
        // A left-out disabledContentColor comes from the theme default here, while the library
        // derives it from the given contentColor at reduced alpha.
        val body: @Composable () -> CardColors = {
            val base = CardDefaults.cardColors()
            val container = if ((defaults and 1) != 0) base.containerColor else Color(containerColor.toULong())
            CardDefaults.cardColors(
                containerColor = container,
                contentColor = if ((defaults and 2) != 0) contentColorFor(container) else Color(contentColor.toULong()),
                disabledContainerColor = if ((defaults and 4) != 0) base.disabledContainerColor else Color(disabledContainerColor.toULong()),
                disabledContentColor = if ((defaults and 8) != 0) base.disabledContentColor else Color(disabledContentColor.toULong()),
            )
        }
        @Suppress("UNCHECKED_CAST")
        return (body as (Composer, Int) -> CardColors)(composer, 1)
    }

    /** Lowered CardDefaults.cardElevation(default, pressed, focused, hovered, dragged, disabled), all in dp. */
    fun cardElevation_aqJV_2Y(
        defaultElevation: Float, pressedElevation: Float, focusedElevation: Float, hoveredElevation: Float,
        draggedElevation: Float, disabledElevation: Float, composer: Composer, changed: Int, defaults: Int,
    ): CardElevation {
        fun pick(value: Float, bit: Int, fallback: Dp): Dp = if ((defaults and bit) != 0) fallback else Dp(value)
        val body: @Composable () -> CardElevation = {
            CardDefaults.cardElevation(
                defaultElevation = pick(defaultElevation, 1, FilledCardTokens.ContainerElevation),
                pressedElevation = pick(pressedElevation, 2, FilledCardTokens.PressedContainerElevation),
                focusedElevation = pick(focusedElevation, 4, FilledCardTokens.FocusContainerElevation),
                hoveredElevation = pick(hoveredElevation, 8, FilledCardTokens.HoverContainerElevation),
                draggedElevation = pick(draggedElevation, 16, FilledCardTokens.DraggedContainerElevation),
                disabledElevation = pick(disabledElevation, 32, FilledCardTokens.DisabledContainerElevation),
            )
        }
        @Suppress("UNCHECKED_CAST")
        return (body as (Composer, Int) -> CardElevation)(composer, 1)
    }

    companion object {
        @JvmField
        val INSTANCE = k2_2()
    }
}
