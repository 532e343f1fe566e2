// Stand-in for the R8-renamed Compose class x0_2 (androidx.compose.material3.BottomSheetScaffoldKt$StandardBottomSheet$1$1$newAnchors$1): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

import androidx.compose.material3.internal.DraggableAnchorsConfig

/**
 * The anchors of a standard bottom sheet: partially expanded at the peek height, expanded at the
 * sheet's own height (when it differs from the peek height), hidden at the bottom of the layout.
 */
internal class x0_2(
    private val state: SheetState,
    private val layoutHeight: Float,
    private val peekHeightPx: Float,
    private val sheetHeight: Float
) : (DraggableAnchorsConfig<SheetValue>) -> Unit {

    override fun invoke(config: DraggableAnchorsConfig<SheetValue>) {
        if (!state.skipPartiallyExpanded) {
            with(config) { SheetValue.PartiallyExpanded at layoutHeight - peekHeightPx }
        }
        if (sheetHeight != peekHeightPx) {
            with(config) { SheetValue.Expanded at maxOf(layoutHeight - sheetHeight, 0f) }
        }
        if (!state.skipHiddenState) {
            with(config) { SheetValue.Hidden at layoutHeight }
        }
    }
}
