/*
 * Builds a tab row from a ViewPager's adapter and keeps the row's scroll position in step with the
 * pager. setViewPager clears the SlidingTabStrip, registers a TabPageChangeListener that holds
 * this layout, and fills the strip with one view per page. Each tab view is either inflated from a
 * layout or a default bold, all-caps TextView. scrollToTab moves the row so a tab sits titleOffset
 * pixels in from the left edge; tab colours come from the strip's TabColorizer.
 */
package com.albelix.gsActivity;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.activities.SlidingTabStrip;
import app.activities.TabColorizer;
import app.activities.TabPageChangeListener;

/**
 * A horizontally scrolling row of tabs, one per page of a ViewPager, with an indicator under the
 * selected tab that follows the pager while it scrolls. Tapping a tab shows its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    /** Default tab text size, in sp. */
    private static final int TAB_VIEW_TEXT_SIZE_SP = 12;
    /** Default tab padding, in dp. */
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    /** How far the selected tab stays from the left edge while scrolling, in dp. */
    private static final int TITLE_OFFSET_DIPS = 24;

    /**
     * The only child of this scroll view; tabs are added in page order, so a child's index equals
     * its page position.
     */
    public final SlidingTabStrip tabStrip;
    /**
     * TITLE_OFFSET_DIPS in pixels: 24 dp gives 48 px at density 2.0 and 36 px at density 1.5.
     */
    public final int titleOffset;
    /** Layout used for each tab; when neither this nor tabViewLayoutId is set, a plain text tab. */
    public int tabLayoutResId;
    /**
     * Used only when tabLayoutResId is 0.
     */
    public int tabViewLayoutId;
    /**
     * Null until setViewPager is called; onAttachedToWindow skips its scroll while it is null.
     */
    public ViewPager viewPager;
    /** Told about page changes after the tabs have followed them. */
    public ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the strip to the full width when the tabs together are narrower
        // than this view.
        setFillViewport(true);
        this.titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        this.tabStrip = new SlidingTabStrip(context);
        addView(this.tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabStrip.customColorizer = tabColorizer;
        // Redraws at once, so the new colours show without waiting for a page change.
        this.tabStrip.invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** Builds one tab per page of the pager and keeps the tabs in step with it. */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first, so a second call, or a call with null, never leaves stale
        // tabs behind.
        this.tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        // The pager must have an adapter; its getCount decides how many tabs are built.
        PagerAdapter adapter = this.viewPager.getAdapter();
        // tabLayoutResId takes precedence over tabViewLayoutId; when both are 0, the default
        // TextView is used.
        int layoutId = this.tabLayoutResId != 0 ? this.tabLayoutResId : this.tabViewLayoutId;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            if (layoutId != 0) {
                // Inflated against the strip with attachToRoot false, so the strip's layout params
                // apply while addView below does the attaching.
                tabView = LayoutInflater.from(getContext()).inflate(layoutId, this.tabStrip, false);
                titleView = findTitleView(tabView);
            } else {
                titleView = createDefaultTabView(getContext());
                tabView = titleView;
            }
            // A custom layout with no TextView gets no title, but it still becomes a clickable
            // tab.
            if (titleView != null) {
                titleView.setText(adapter.getPageTitle(i));
            }
            // Copied to a final local so each listener keeps its own page; for example, the third
            // tab always opens page 2.
            final int position = i;
            tabView.setOnClickListener(v -> this.viewPager.setCurrentItem(position));
            this.tabStrip.addView(tabView);
        }
    }

    /**
     * Depth-first search: returns the view itself if it is a TextView, otherwise the first
     * TextView among its descendants in child order, or null when there is none.
     */
    private static TextView findTitleView(View tabView) {
        if (tabView instanceof TextView) {
            return (TextView) tabView;
        }
        if (tabView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tabView;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTitleView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        TypedValue outValue = new TypedValue();
        // The theme's selectableItemBackground gives the default tab the platform's touch
        // feedback.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        textView.setAllCaps(true);
        // 16 dp at density 2.0 gives 32 px of padding on every side.
        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.viewPager != null) {
            // Once attached, the row scrolls to the pager's current page, so the selected tab is
            // in view from the start.
            scrollToTab(this.viewPager.getCurrentItem(), 0);
        }
    }

    /** Scrolls so the tab at tabIndex, moved on by positionOffset pixels, is in view. */
    public void scrollToTab(int tabIndex, int positionOffset) {
        int tabStripChildCount = this.tabStrip.getChildCount();
        // Returns without scrolling while there are no tabs or the index falls outside them; for
        // example, index 5 with 5 tabs.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = this.tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // Only tab 0 with no offset stays flush at 0; every later position keeps titleOffset
            // of room. For example, a tab whose left edge is at 300 px, with offset 0 and a 48 px
            // titleOffset, scrolls to 252.
            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= this.titleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }
}
