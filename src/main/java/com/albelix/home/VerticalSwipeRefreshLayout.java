/*
 * A SwipeRefreshLayout that records where each touch starts and does not intercept moves that
 * travel further sideways than vertically, so only vertical drags can start a refresh.
 */
package com.albelix.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    public float downX, downY;

    public VerticalSwipeRefreshLayout(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    // Lets mostly horizontal drags pass to the children instead of starting a refresh.
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int i = motionEvent.getAction();
        boolean z = false;

        // 0 is ACTION_DOWN, 2 is ACTION_MOVE
        if (i != 0) {
            // Example: a touch goes down at (100,100) and moves to (130,110); |dx|=30 is greater
            // than |dy|=10, so false is returned and the child keeps the gesture. When the two
            // distances are equal, the event still goes to the superclass.
            if (i == 2 && Math.abs(motionEvent.getX() - downX) > Math.abs(motionEvent.getY() - downY)) {
                return z;
            }
        } else {
            downX = motionEvent.getX();
            downY = motionEvent.getY();
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
