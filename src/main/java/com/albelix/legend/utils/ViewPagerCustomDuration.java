/*
 * Installs a DurationScaledScroller in place of ViewPager's private mScroller by reflection,
 * building it with ViewPager's own static sInterpolator, and keeps a public reference so
 * setScrollDurationFactor can later change its durationScale. If any reflective step throws, the
 * failure is logged, scroller stays null and the setter does nothing.
 */
package com.albelix.legend.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import scroll.DurationScaledScroller;

import java.lang.reflect.Field;

public class ViewPagerCustomDuration extends ViewPager {

    /**
     * Stays null unless the constructor's reflection succeeds, which is why
     * setScrollDurationFactor checks it first.
     */
    public DurationScaledScroller scroller = null;

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swap ViewPager's private scroller for one whose duration can be scaled
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            // sInterpolator is static, so the get(null) call below reads it without needing an
            // instance.
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            DurationScaledScroller scroll = new DurationScaledScroller(getContext(), (Interpolator) interpolator.get(null));
            // Starts at 1.0 and keeps that value until a caller passes another factor.
            scroll.durationScale = 1.0;
            this.scroller = scroll;
            scroller.set(this, scroll);

        } catch (Exception e) {
            Log.w("ViewPagerCustomDuration", "Custom scroller not installed", e);
        }
    }


    /**
     * Set the factor by which the duration will change
     * @param scrollFactor
     */
    public void setScrollDurationFactor(double scrollFactor) {
        if (scroller != null) {
            scroller.durationScale = scrollFactor;
        }
    }

}
