// Stand-in for the R8-renamed Compose class p_2 (the text context-menu popup, foundation 1.8+): hands on to foundation 1.7.6's ContextMenuPopup.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package androidx.compose.foundation.text.contextmenu.internal

import androidx.compose.foundation.contextmenu.ContextMenuPopup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import i0.d_2
import i0.h_2

object p_2 {
    /** Lowered menu popup: shows [data]'s items at the anchor's top left; choosing one runs it and closes [session]. */
    @JvmStatic
    fun a(session: h_2, data: d_2, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            ContextMenuPopup(
                popupPositionProvider = AnchorTopLeft,
                onDismiss = { session.close() },
            ) {
                data.components.forEach { entry ->
                    item(label = { entry.label }) {
                        entry.onClick()
                        session.close()
                    }
                }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /**
     * Ignores the window and popup sizes, so, unlike the library's menu positioning, a popup near
     * the window's edge is not moved back inside it.
     */
    private object AnchorTopLeft : PopupPositionProvider {
        override fun calculatePosition(
            anchorBounds: IntRect,
            windowSize: IntSize,
            layoutDirection: LayoutDirection,
            popupContentSize: IntSize,
        ): IntOffset = anchorBounds.topLeft
    }
}
