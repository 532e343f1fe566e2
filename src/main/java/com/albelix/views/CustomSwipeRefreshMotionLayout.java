/*
 * Adds no behaviour to MotionLayout: all three constructors pass straight to the superclass, so it
 * only gives the layout its own class name.
 */
package com.albelix.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * The motion layout at the root of the strike alerts view.
 */
public class CustomSwipeRefreshMotionLayout extends MotionLayout {

    public CustomSwipeRefreshMotionLayout(Context context) {
        super(context);
    }

    /**
     * Used when inflating from XML, where attrs carries the layout's motion attributes.
     */
    public CustomSwipeRefreshMotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwipeRefreshMotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
