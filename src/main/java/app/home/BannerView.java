/*
 * Shows a horizontally paged banner of HomeTile images with a dot indicator and timed
 * auto-advance. setTile supplies the tiles and the per-image duration. On its first call it
 * creates the ItemAdapter, page-change callback and dot listener; later calls only refresh the
 * data. Auto-advance runs an AutoScrollRunnable on a main-looper Handler, posted by
 * startAutoScroll and removed on detach. The public running and suspended flags are shared with
 * the objects that are constructed with this view.
 */
package app.home;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.albelix.abbeycroftleisure.R;
import com.albelix.home.DynamicContentConfig;
import com.albelix.home.HomeTile;

import adapters.ItemAdapter;
import app.dispatch.TabCallbackHandler;
import pager.BannerPageChangeListener;
import tasks.AutoScrollRunnable;

import java.util.ArrayList;

/**
 * Auto-scrolling image banner view.
 */
public final class BannerView extends FrameLayout {
    public final ViewPager2 viewPager;
    public final TabLayout tabDots;
    public BannerClickListener bannerClickListener;

    /**
     * Bound to the main looper, so the posted auto-scroll runnable runs on the UI thread, where
     * the ViewPager2 may be touched.
     */
    public final Handler handler;
    public final AutoScrollRunnable autoScrollRunnable;

    public ArrayList<HomeTile> tiles = new ArrayList<>();
    /**
     * Delay in milliseconds before the next auto-scroll post; it stays 3000 until setTile replaces
     * it.
     */
    public int intervalMs = 3000;
    public ItemAdapter pagerAdapter;

    public boolean running = true;
    /**
     * While true, scrollToFirstPage does nothing and reattaching to a window does not restart
     * auto-scroll.
     */
    public boolean suspended = false;
    public boolean pinned = false;


    public BannerView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.home_banner_fragment, this, true);

        viewPager = findViewById(R.id.viewPager);
        tabDots = findViewById(R.id.tabDots);
        handler = new Handler(Looper.getMainLooper());
        autoScrollRunnable = new AutoScrollRunnable(this,16);
    }

    /**
     * Programmatically adds or removes dots in the tab indicator to match the current page count.
     */
    public void updateDots(int count) {
        tabDots.removeAllTabs();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabDots.newTab();
            // Only the first tab added is selected, so after every rebuild the first dot is
            // highlighted.
            tabDots.addTab(tab, tabDots.getTabCount() == 0);
        }
        // With zero pages or a single page there is nothing to indicate, so the dots are hidden.
        tabDots.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
    }

    public void scrollToFirstPage() {
        // Requires pagerAdapter to be set. The target page is a multiple of the tile count: for
        // example, 4 tiles give 1000, which is 0 modulo 4. With zero tiles or one tile it is
        // simply page 0.
        if (!suspended) {
            // Jump to a page deep inside the repeated range of pages
            int firstPageItem = pagerAdapter.items.size() > 1 ? pagerAdapter.items.size() * 250 : 0;
            // Passing false skips the smooth-scroll animation, which would otherwise run across
            // hundreds of pages.
            viewPager.setCurrentItem(firstPageItem, false);
        }
    }

    public void startAutoScroll() {
        running = true;
        // Removing the pending post first keeps repeated calls from stacking several posts, which
        // would shorten the effective interval.
        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, intervalMs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without an adapter there is nothing to scroll, so auto-scroll resumes only after setTile
        // has created one.
        if (pagerAdapter != null && !suspended) {
            startAutoScroll();
        }
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the flag and the pending post stops the handler from advancing a view that is
        // no longer attached.
        running = false;
        handler.removeCallbacks(autoScrollRunnable);
    }

    public void setBannerClickListener(BannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    public void setTile(HomeTile tile) {
        if (tile != null) {
            DynamicContentConfig dynamicContent = tile.dynamicContent;
            if (dynamicContent != null) {
                tiles = dynamicContent.getBannerTiles();
                // Converts seconds to milliseconds; for example, an imageDuration of 5 gives 5000.
                this.intervalMs = tile.imageDuration * 1000;

                // Later calls reuse the existing adapter and its listeners, so the page and dot
                // callbacks are never registered twice.
                if (pagerAdapter != null) {
                    pagerAdapter.items = tiles;
                    pagerAdapter.notifyDataSetChanged();
                    updateDots(pagerAdapter.items.size());
                    scrollToFirstPage();
                    startAutoScroll();
                    return;
                }

                Context ctx = getContext();
                pagerAdapter = new ItemAdapter(2);
                pagerAdapter.context = ctx;
                pagerAdapter.items = tiles;
                pagerAdapter.currency = new androidx.activity.compose.b_2(this, 27);
                pagerAdapter.extra = this;
                viewPager.setAdapter(pagerAdapter);

                updateDots(pagerAdapter.items.size());
                scrollToFirstPage();

                // Page change listener
                BannerPageChangeListener pagerCallback = new BannerPageChangeListener(this);

                viewPager.registerOnPageChangeCallback(pagerCallback);

                // Dot click listener
                TabLayout.OnTabSelectedListener dotCallback = new TabCallbackHandler(this, 10);

                tabDots.addOnTabSelectedListener(dotCallback);

                startAutoScroll();
                return;
            }
        }

        // Reached when the tile or its dynamicContent is null. The banner is emptied, the dots are
        // hidden and the pager returns to page 0, but auto-scroll is not restarted here.
        tiles = new ArrayList<>();
        if (pagerAdapter != null) {
            pagerAdapter.items = tiles;
            pagerAdapter.notifyDataSetChanged();
            updateDots(pagerAdapter.items.size());
            scrollToFirstPage();
        }
    }
}
