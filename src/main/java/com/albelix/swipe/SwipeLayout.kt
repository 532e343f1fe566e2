/*
 * Subclasses the library's swipe layout and translates its show mode, drag edge and open status
 * into this class's own enums, recomputing them on every read. The minimum fling velocity comes
 * from the library's private drag helper, fetched through LibraryAccess on each read of settings.
 * The two notify methods call the library's dispatch methods, so code outside the layout can fire
 * reveal and swipe events.
 */
package com.albelix.swipe

import android.content.Context
import android.util.AttributeSet
import androidx.customview.widget.ViewDragHelper
import app.util.LibraryAccess

/**
 * The swipe layout SwipeDragCallback drives: the library's SwipeLayout, with its drag edge, show
 * mode and open status under the names the callback reads.
 */
open class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : com.daimajia.swipe.SwipeLayout(context, attrs, defStyle) {

    /** How the bottom view shows while the surface moves. */
    enum class Mode { LayDown, PullOut }

    /** The edge the surface is dragged from. */
    enum class Direction { Left, Right, Top, Bottom }

    /**
     * Open and Close mirror the library's states; any other library status reads as Middle.
     */
    enum class Status { Middle, Open, Close }

    /** Drag settings: the fling speed above which a release opens or closes by its direction. */
    class Settings(val minVelocity: Float)

    val mode: Mode
        get() = if (showMode == ShowMode.PullOut) Mode.PullOut else Mode.LayDown

    val direction: Direction
        get() = when (dragEdge) {
            DragEdge.Right -> Direction.Right
            DragEdge.Top -> Direction.Top
            DragEdge.Bottom -> Direction.Bottom
            else -> Direction.Left
        }

    /**
     * The JVM getter name is changed so this property does not clash with the inherited
     * getOpenStatus() it reads.
     */
    @get:JvmName("getOpenStatusKind")
    val openStatus: Status
        get() = when (getOpenStatus()) {
            com.daimajia.swipe.SwipeLayout.Status.Open -> Status.Open
            com.daimajia.swipe.SwipeLayout.Status.Close -> Status.Close
            else -> Status.Middle
        }

    // The library keeps its drag helper private.
    val settings: Settings
        get() = Settings((LibraryAccess.field(this, com.daimajia.swipe.SwipeLayout::class.java, "mDragHelper") as ViewDragHelper).minVelocity)

    /** Tells reveal listeners about the surface bounds from before the step. */
    fun notifyBoundsChanged(left: Int, top: Int, right: Int, bottom: Int) {
        dispatchRevealEvent(left, top, right, bottom)
    }

    /** Tells swipe listeners that the surface moved by dx, dy. */
    fun notifyOffsetChanged(dx: Int, dy: Int) {
        val surface = surfaceView ?: return
        // Sends the surface's current left and top with the step; when there is no surface view,
        // no event is sent.
        dispatchSwipeEvent(surface.left, surface.top, dx, dy)
    }
}
