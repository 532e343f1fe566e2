/*
 * Keeps a SlidingTabLayout's tab strip in step with a ViewPager. Scroll events move and blend the
 * strip's indicator and scroll the tab row; selection events snap them only while the pager is
 * idle. Every event is then forwarded to the layout's optional pageChangeListener, while scroll
 * events for an empty strip or an out-of-range position are dropped.
 */
package app.activities;

import android.view.View;

import com.albelix.gsActivity.SlidingTabLayout;

import androidx.viewpager.widget.ViewPager;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Last state from onPageScrollStateChanged; onPageSelected reads it to decide whether to snap.
     */
    public int scrollState;
    public final SlidingTabLayout tabStrip;

    public TabPageChangeListener(SlidingTabLayout stl) {
        this.tabStrip = stl;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll events are ignored when there are no tabs or the position has no tab, and they
        // are not forwarded in that case either.
        int tabCount = this.tabStrip.tabStrip.getChildCount();
        if (tabCount != 0) {
            if (position >= 0) {
                if (position < tabCount) {
                    SlidingTabStrip tabStrip = this.tabStrip.tabStrip;
                    tabStrip.selectedPosition = position;
                    tabStrip.positionOffset = positionOffset;
                    // invalidate makes SlidingTabStrip redraw its indicator at the new position
                    // and offset.
                    tabStrip.invalidate();
                    int scrollXDelta = 0;
                    View selectedChild = tabStrip.getChildAt(position);
                    if (selectedChild != null) {
                        // The tab row scrolls by the same fraction of the selected tab's width: an
                        // offset of 0.5 on a 200 px tab gives 100 px.
                        scrollXDelta = (int) (positionOffset * selectedChild.getWidth());
                    }
                    this.tabStrip.scrollToTab(position, scrollXDelta);
                    ViewPager.OnPageChangeListener pageChangeListener = this.tabStrip.pageChangeListener;
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.scrollState = state;
        ViewPager.OnPageChangeListener pageChangeListener = this.tabStrip.pageChangeListener;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // Only in the idle state (0) is the strip snapped to the new page with zero offset; during
        // a drag or settle, onPageScrolled already tracks the position.
        if (this.scrollState == 0) {
            SlidingTabStrip tabStrip = this.tabStrip.tabStrip;
            tabStrip.selectedPosition = position;
            tabStrip.positionOffset = 0.0F;
            tabStrip.invalidate();
            this.tabStrip.scrollToTab(position, 0);
        }
        ViewPager.OnPageChangeListener pageChangeListener = this.tabStrip.pageChangeListener;
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }
}
