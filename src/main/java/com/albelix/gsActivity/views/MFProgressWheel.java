/*
 * Layout that inflates the progress wheel layout into itself, once in each constructor, and takes
 * every touch. onInterceptTouchEvent always returns true, so events go to this layout and then its
 * listener instead of to the inflated children.
 */
package com.albelix.gsActivity.views;


import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.albelix.abbeycroftleisure.R;

public class MFProgressWheel extends LinearLayout {

    public MFProgressWheel(Context context) {
        super(context);
        View.inflate(getContext(), R.layout.mf_progress_wheel, this);
        // Both constructors install this touch listener, so touches never reach views behind it.
        this.setOnTouchListener((view, event) -> true);
    }

    public MFProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.mf_progress_wheel, this);
        this.setOnTouchListener((view, event) -> true);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }


}
