/*
 * Implements every ViewPager page-change callback with an empty body, for places that need a
 * listener but have nothing to do on scrolling or selection.
 */
package app.location;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
