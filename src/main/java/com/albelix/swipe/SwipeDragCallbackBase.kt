/*
 * Maps each ViewDragHelper.Callback method onto one short-named open method, reordering or
 * dropping arguments where they differ, so a subclass overrides only the short names. The defaults
 * are neutral: moves and releases are ignored, both clamps give 0 and both drag ranges are 0. A
 * subclass must therefore override j or k for a drag to move the child on that axis.
 */
package com.albelix.swipe

import android.view.View
import androidx.customview.widget.ViewDragHelper

/**
 * ViewDragHelper.Callback under the short names SwipeDragCallback overrides: each callback of the
 * helper is handed on to its short-named counterpart.
 */
abstract class SwipeDragCallbackBase : ViewDragHelper.Callback() {
    /** Position changed. */
    open fun C(changedView: View, newLeft: Int, newTop: Int, dx: Int, dy: Int) {
    }

    /** Released. */
    open fun D(releasedChild: View, xvel: Float, yvel: Float) {
    }

    /** Whether the pointer may capture the child. */
    abstract fun I(pointerId: Int, child: View): Boolean

    /** Clamped horizontal position. */
    open fun j(left: Int, child: View): Int = 0

    /** Clamped vertical position. */
    open fun k(child: View, top: Int, dy: Int): Int = 0

    /** Horizontal drag range. */
    open fun t(child: View): Int = 0

    /** Vertical drag range. */
    open fun u(): Int = 0

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) = C(changedView, left, top, dx, dy)

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) = D(releasedChild, xvel, yvel)

    override fun tryCaptureView(child: View, pointerId: Int): Boolean = I(pointerId, child)

    /**
     * dx is dropped, so j sees only the proposed left edge and the child.
     */
    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = j(left, child)

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = k(child, top, dy)

    override fun getViewHorizontalDragRange(child: View): Int = t(child)

    /**
     * The child is not passed on, so u gives one range for every child.
     */
    override fun getViewVerticalDragRange(child: View): Int = u()
}
