/*
 * A ScrollView whose scrolling can be switched off at run time through scrollingEnabled, either
 * directly or with setEnableScrolling.
 */
package com.albelix.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    public boolean scrollingEnabled = true;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the super call is skipped and false is returned, so touches are neither
        // intercepted from children nor consumed here.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }

    public void setEnableScrolling(boolean enableScrolling) {
        this.scrollingEnabled = enableScrolling;
    }
}
