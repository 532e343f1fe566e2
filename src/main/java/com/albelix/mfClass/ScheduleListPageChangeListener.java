/*
 * Keeps the list's view pager on its first page when the fragment uses layout style 2, jumping
 * back to page 0 without animation on every scroll state change. With any other layout style it
 * does nothing. The scroll and selection callbacks are empty.
 */
package com.albelix.mfClass;

import androidx.viewpager.widget.ViewPager;


public final class ScheduleListPageChangeListener implements ViewPager.OnPageChangeListener{
    /**
     * Supplies the layout style that turns the reset on.
     */
    public final ScheduleListFragment fragment;

    /**
     * Owns the pager that gets reset.
     */
    public final MFActivityScheduleList list;

    public ScheduleListPageChangeListener(final ScheduleListFragment fragment, final MFActivityScheduleList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void onPageScrollStateChanged(final int n) {
        if (this.fragment.layoutStyle == 2) {
            final ViewPager viewPager = this.list.viewPager;
            viewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public final void onPageScrolled(final int n, final float n2, final int n3) {
    }

    @Override
    public final void onPageSelected(final int n) {
    }
}
