package com.albelix.swipe

import android.graphics.Rect
import android.view.View
import com.albelix.swipe.SwipeDragCallbackBase as e0_2

class SwipeDragCallback(private val swipeLayout: SwipeLayout) :
    e0_2() {
    var closedOnCapture = true

    override fun C(
        changedView: View,
        newLeft: Int,
        newTop: Int,
        dx: Int,
        dy: Int
    ) {


        // Without a surface the method returns before moving, notifying or invalidating anything.
        val surface = swipeLayout.surfaceView ?: return
        val bottomView: View? = this.swipeLayout.currentBottomView
        // These bounds are read before either branch below moves the surface, so
        // notifyBoundsChanged receives the bounds from before this method's own offsets and
        // layout.
        val evLeft = surface.left
        val evRight = surface.right
        val evTop = surface.top
        val evBottom = surface.bottom

        if (changedView === surface) {
            // In PullOut the current bottom view is shifted by the same delta along the swipe axis
            // only, so it stays against the surface edge; other modes leave it in place when the
            // surface moves.
            if (this.swipeLayout.mode == SwipeLayout.Mode.PullOut && bottomView != null) {
                val direction = swipeLayout.direction
                if (direction == SwipeLayout.Direction.Left || direction == SwipeLayout.Direction.Right) {
                    bottomView.offsetLeftAndRight(dx)
                } else {
                    bottomView.offsetTopAndBottom(dy)
                }
            }

        } else if (swipeLayout.bottomViews.contains(changedView)) {
            // A bottom view was dragged. In PullOut the surface follows by both dx and dy, with no
            // clamping here.
            if (swipeLayout.mode == SwipeLayout.Mode.PullOut) {
                surface.offsetLeftAndRight(dx)
                surface.offsetTopAndBottom(dy)
            } else {
                // In other modes the current bottom view is laid back at a fixed rect against the
                // swipe edge, so the drag moves only the surface. Example: Right, measuredWidth
                // 1000, dragDistance 200 and paddingTop 0 give the rect 800,0 to
                // 1000,measuredHeight; Left with paddingLeft 0 gives 0,0 to 200,measuredHeight.
                val dragDistance = swipeLayout.dragDistance
                val direction = swipeLayout.direction
                val newRect = Rect()
                var startX = swipeLayout.paddingLeft
                var startY = swipeLayout.paddingTop
                if (direction == SwipeLayout.Direction.Right) {
                    startX = swipeLayout.measuredWidth - dragDistance
                } else if (direction == SwipeLayout.Direction.Bottom) {
                    startY = swipeLayout.measuredHeight - dragDistance
                }

                val endX: Int
                val endY: Int

                if (direction == SwipeLayout.Direction.Left || direction == SwipeLayout.Direction.Right) {
                    endX = dragDistance + startX
                    endY = startY + swipeLayout.measuredHeight
                } else {
                    endX = startX + swipeLayout.measuredWidth
                    endY = dragDistance + startY
                }
                newRect.set(startX, startY, endX, endY)
                bottomView?.layout(newRect.left, newRect.top, newRect.right, newRect.bottom)

                // The surface takes the dragged view's delta, and the clamp below only stops it
                // crossing the padding edge, with no limit at dragDistance. Example: Left,
                // paddingLeft 0, surface.left 10 and dx -30 give nextLeft -20 and finalLeft 0.
                val nextLeft: Int = surface.left + dx
                val nextTop: Int = surface.top + dy

                // Constrain surface
                val finalLeft: Int = if (swipeLayout.direction == SwipeLayout.Direction.Left && nextLeft < swipeLayout.paddingLeft) {
                    swipeLayout.paddingLeft
                } else if (swipeLayout.direction == SwipeLayout.Direction.Right && nextLeft > swipeLayout.paddingLeft) {
                    swipeLayout.paddingLeft
                } else if (swipeLayout.direction == SwipeLayout.Direction.Top && nextTop < swipeLayout.paddingTop) {
                    nextLeft
                } else if (swipeLayout.direction == SwipeLayout.Direction.Bottom && nextTop > swipeLayout.paddingTop) {
                    nextLeft
                } else {
                    nextLeft
                }

                val finalTop: Int = if (swipeLayout.direction == SwipeLayout.Direction.Left && nextLeft < swipeLayout.paddingLeft) {
                    nextTop
                } else if (swipeLayout.direction == SwipeLayout.Direction.Right && nextLeft > swipeLayout.paddingLeft) {
                    nextTop
                } else if (swipeLayout.direction == SwipeLayout.Direction.Top && nextTop < swipeLayout.paddingTop) {
                    swipeLayout.paddingTop
                } else if (swipeLayout.direction == SwipeLayout.Direction.Bottom && nextTop > swipeLayout.paddingTop) {
                    swipeLayout.paddingTop
                } else {
                    nextTop
                }

                // The surface is laid out at the layout's full measured width and height from its
                // clamped corner, not reduced by padding.
                surface.layout(finalLeft, finalTop, finalLeft + swipeLayout.measuredWidth, finalTop + swipeLayout.measuredHeight)
            }
        }

        // Reported only after both views are placed. The bounds are the pre-move ones captured
        // above, and dx and dy are passed as received even when the clamp changed the surface's
        // actual move.
        swipeLayout.notifyBoundsChanged(evLeft, evTop, evRight, evBottom)
        swipeLayout.notifyOffsetChanged(dx, dy)
        swipeLayout.invalidate()
    }

    /**
     * A velocity beyond minVelocity in either sense decides at once; otherwise the surface's
     * offset as a share of dragDistance is compared with vpad. A velocity exactly equal to plus or
     * minus minVelocity falls through to the position test.
     */
    override fun D(releasedChild: View, xvel: Float, yvel: Float) {
        val closedOnTouch = closedOnCapture
        val minVelocity = swipeLayout.settings.minVelocity
        val surface = swipeLayout.surfaceView
        val currentDirection = swipeLayout.direction
        // Without a surface nothing is opened or closed, but the layout is still invalidated.
        if (currentDirection != null && surface != null) {

            // Share of the drag distance needed to open; smaller when the drag started closed
            val vpad = if (closedOnTouch) 0.25f else 0.75f
            if (currentDirection == SwipeLayout.Direction.Left) {
                if (xvel > minVelocity)
                    swipeLayout.open(true, true)
                else if (xvel < -minVelocity)
                    swipeLayout.close(true, true)
                else {
                    // This is float division of the raw left, not of left minus paddingLeft.
                    // Example: dragDistance 200 and left 60 give 0.3, which opens if the layout
                    // was closed at capture (0.3 > 0.25) but closes if it was open (0.3 < 0.75).
                    val st = surface.left * 1f / swipeLayout.dragDistance
                    if (st > vpad)
                        swipeLayout.open(true, true)
                    else swipeLayout.close(true, true)
                }
            } else if (currentDirection == SwipeLayout.Direction.Right) {
                // Right mirrors Left: a rightward fling closes and a leftward one opens. The share
                // uses the negated left because j keeps the surface at or left of paddingLeft.
                if (xvel > minVelocity)
                    swipeLayout.close(true, true)
                else if (xvel < -minVelocity)
                    swipeLayout.open(true, true)
                else {
                    val st = -surface.left * 1f / swipeLayout.dragDistance
                    if (st > vpad)
                        swipeLayout.open(true, true)
                    else swipeLayout.close(true, true)
                }
            } else if (currentDirection == SwipeLayout.Direction.Top) {
                if (yvel > minVelocity) {
                    swipeLayout.open(true, true)
                } else if (yvel < -minVelocity) {
                    swipeLayout.close(true, true)
                } else {
                    val st = surface.top * 1f / swipeLayout.dragDistance
                    if (st > vpad) swipeLayout.open(true, true)
                    else swipeLayout.close(true, true)
                }
            } else if (currentDirection == SwipeLayout.Direction.Bottom) {
                // Bottom mirrors Top: a downward fling closes, and the share is the negated top
                // because k keeps the surface at or above paddingTop.
                if (yvel > minVelocity)
                    swipeLayout.close(true, true)
                else if (yvel < -minVelocity)
                    swipeLayout.open(true, true)
                else {
                    val st = -surface.top * 1f / swipeLayout.dragDistance
                    if (st > vpad)
                        swipeLayout.open(true, true)
                    else swipeLayout.close(true, true)
                }
            }
        }
        swipeLayout.invalidate()
    }

    /**
     * Accepts the surface or any bottom view. closedOnCapture is refreshed only when a capture is
     * accepted, so a refused child leaves the previous value.
     */
    override fun I(pointerId: Int, child: View): Boolean {
        val surface = swipeLayout.surfaceView
        val result = child === surface || swipeLayout.bottomViews.contains(child)
        if (result) {
            closedOnCapture = (swipeLayout.openStatus == SwipeLayout.Status.Close)
        }
        return result
    }

    /**
     * The surface is bounded on both sides, the current bottom view only in PullOut and only on
     * one side, and any other child gets left unchanged. Example: Right, paddingLeft 16,
     * dragDistance 200 and left -300 return -184.
     */
    override fun j(left: Int, child: View): Int {



        if (child === swipeLayout.surfaceView) {
            return when (swipeLayout.direction) {
                SwipeLayout.Direction.Top, SwipeLayout.Direction.Bottom -> {
                    swipeLayout.paddingLeft
                }

                SwipeLayout.Direction.Right -> {
                    if (left > swipeLayout.paddingLeft) {
                        swipeLayout.paddingLeft
                    } else if (left < swipeLayout.paddingLeft - swipeLayout.dragDistance)
                        swipeLayout.paddingLeft - swipeLayout.dragDistance
                    else
                        left
                }

                SwipeLayout.Direction.Left -> {
                    if (left < swipeLayout.paddingLeft) {
                        swipeLayout.paddingLeft

                    }else if(left > swipeLayout.paddingLeft + swipeLayout.dragDistance){
                        swipeLayout.paddingLeft + swipeLayout.dragDistance
                    } else {
                        left
                    }
                }
            }
        } else if (swipeLayout.currentBottomView === child) {
            return when (swipeLayout.direction) {
                SwipeLayout.Direction.Top, SwipeLayout.Direction.Bottom -> {
                    swipeLayout.paddingLeft
                }

                SwipeLayout.Direction.Left -> {
                    // In PullOut on Left the bottom view may go no further right than paddingLeft,
                    // with no lower limit; outside PullOut it follows left freely.
                    if (swipeLayout.mode == SwipeLayout.Mode.PullOut) {
                        if (left > swipeLayout.paddingLeft) {
                            swipeLayout.paddingLeft
                        } else left
                    } else left
                }

                SwipeLayout.Direction.Right -> {
                    if (swipeLayout.mode == SwipeLayout.Mode.PullOut) {
                        // PullOut on Right keeps the bottom view's left at or beyond measuredWidth
                        // - dragDistance, for example 800 for 1000 and 200, with no upper limit.
                        if (left < swipeLayout.measuredWidth - swipeLayout.dragDistance) {
                            swipeLayout.measuredWidth - swipeLayout.dragDistance
                        } else left
                    } else {
                        return left
                    }
                }
            }
        }
        return left
    }

    /**
     * Unlike j, the second branch here covers every child other than the surface, not just the
     * current bottom view.
     */
    override fun k(child: View, top: Int, dy: Int): Int {


        if (child === swipeLayout.surfaceView) {
            when (swipeLayout.direction) {
                SwipeLayout.Direction.Left, SwipeLayout.Direction.Right -> {
                    return swipeLayout.paddingTop
                }

                SwipeLayout.Direction.Top -> {
                    return if (top < swipeLayout.paddingTop) {
                        swipeLayout.paddingTop
                    } else{
                        if (top > swipeLayout.paddingTop + swipeLayout.dragDistance){
                            swipeLayout.paddingTop + swipeLayout.dragDistance
                        }else{
                           top
                        }
                    }
                }

                SwipeLayout.Direction.Bottom -> {
                    return if (top < swipeLayout.paddingTop - swipeLayout.dragDistance) {
                        swipeLayout.paddingTop - swipeLayout.dragDistance
                    } else{
                        if (top > swipeLayout.paddingTop ){
                            swipeLayout.paddingTop
                        }else{
                            top
                        }
                    }

                }
            }
        } else {
            // With no surface the predictions below start from 0.
            val surfaceTop = swipeLayout.surfaceView?.top ?: 0
            when (swipeLayout.direction) {
                SwipeLayout.Direction.Left, SwipeLayout.Direction.Right -> {
                    return swipeLayout.paddingTop
                }

                SwipeLayout.Direction.Top -> {
                    return if (swipeLayout.mode == SwipeLayout.Mode.PullOut) {
                        if (top > swipeLayout.paddingTop) {
                            swipeLayout.paddingTop
                        } else top
                    } else {
                        // Outside PullOut the decision uses the surface's top plus dy rather than
                        // the child's own top, yet in range the child's top is returned. Example:
                        // paddingTop 0, dragDistance 200, surfaceTop 190 and dy 20 give nextTop
                        // 210, so 200 is returned.
                        val nextTop = surfaceTop + dy
                        if (nextTop < swipeLayout.paddingTop) {
                            swipeLayout.paddingTop
                        } else {
                            if (nextTop > swipeLayout.paddingTop + swipeLayout.dragDistance) swipeLayout.paddingTop + swipeLayout.dragDistance
                            else top
                        }
                    }
                }

                SwipeLayout.Direction.Bottom -> {
                    return if (swipeLayout.mode == SwipeLayout.Mode.PullOut) {
                        // PullOut on Bottom keeps the bottom view's top at or below measuredHeight
                        // - dragDistance.
                        return if (top < swipeLayout.measuredHeight - swipeLayout.dragDistance) swipeLayout.measuredHeight - swipeLayout.dragDistance
                        else top
                    } else {
                        // A predicted surface top at or past paddingTop returns paddingTop, one at
                        // or past paddingTop - dragDistance returns that value, and between them
                        // the child's own top is returned.
                        val nextBottom = surfaceTop+ dy
                        if (nextBottom >= swipeLayout.paddingTop) {
                            swipeLayout.paddingTop
                        } else {
                           return if (nextBottom <= swipeLayout.paddingTop - swipeLayout.dragDistance) swipeLayout.paddingTop - swipeLayout.dragDistance
                                    else top
                        }
                    }
                }
            }
        }

    }

    /**
     * Both this and u return dragDistance, whatever the child.
     */
    override fun t(child: View): Int {
        return swipeLayout.dragDistance
    }

    override fun u(): Int {
        return swipeLayout.dragDistance
    }
}
