// Stand-in for R8/Java-style member access on androidx.compose.ui classes (Alignment.Companion getters): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui

internal fun Alignment.Companion.getTopStart(): Alignment = TopStart
internal fun Alignment.Companion.getTopCenter(): Alignment = TopCenter
internal fun Alignment.Companion.getTopEnd(): Alignment = TopEnd
internal fun Alignment.Companion.getCenterStart(): Alignment = CenterStart
internal fun Alignment.Companion.getCenter(): Alignment = Center
internal fun Alignment.Companion.getCenterEnd(): Alignment = CenterEnd
internal fun Alignment.Companion.getBottomStart(): Alignment = BottomStart
internal fun Alignment.Companion.getBottomCenter(): Alignment = BottomCenter
internal fun Alignment.Companion.getBottomEnd(): Alignment = BottomEnd
internal fun Alignment.Companion.getTop(): Alignment.Vertical = Top
internal fun Alignment.Companion.getCenterVertically(): Alignment.Vertical = CenterVertically
internal fun Alignment.Companion.getBottom(): Alignment.Vertical = Bottom
internal fun Alignment.Companion.getStart(): Alignment.Horizontal = Start
internal fun Alignment.Companion.getCenterHorizontally(): Alignment.Horizontal = CenterHorizontally
internal fun Alignment.Companion.getEnd(): Alignment.Horizontal = End
