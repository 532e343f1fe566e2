// Stand-in for the R8-renamed Compose class qf_2 (androidx.compose.material3.SheetState): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

typealias qf_2 = SheetState

/** The anchored-drag state behind the sheet (internal member of SheetState). */
internal fun SheetState.`getAnchoredDraggableState$material3`() = anchoredDraggableState
