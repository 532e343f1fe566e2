/*
 * Runs on each page change of the banner pager and selects the matching dot tab.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.home.BannerView;

/**
 * Keeps the banner's dot indicator on the page shown. The pager repeats the banner items, so the
 * dot is the page index modulo the item count. The banner is pinned while the dot is selected, so
 * the dot listener does not move the pager again.
 */
public final class BannerPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BannerView banner;

    public BannerPageChangeListener(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onPageSelected(int position) {
        int count = banner.pagerAdapter.items.size();
        // With no items the modulo below would divide by zero, so nothing is selected.
        if (count <= 0) {
            return;
        }
        // Example: 3 items and page 7 give 7 % 3 = 1, the second dot.
        TabLayout.Tab tab = banner.tabDots.getTabAt(position % count);
        if (tab != null) {
            // pinned is reset right after select, so it is true only while the dot's listeners
            // run.
            banner.pinned = true;
            tab.select();
            banner.pinned = false;
        }
    }
}
