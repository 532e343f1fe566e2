/*
 * ViewPager whose swipe paging can be switched off: while pagingEnabled is false both touch
 * methods return false without reaching ViewPager's handling, so it neither intercepts children's
 * touches nor scrolls.
 */
package com.albelix.gsActivity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class GSViewPager extends ViewPager {
    public boolean pagingEnabled = true;

    public GSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
