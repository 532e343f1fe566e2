/*
 * LinearLayout with two roles fixed by its constructor. In mode 0 it is a dialog button container
 * whose animator field holds the button listener and whose tabLayout field holds the button text.
 * In mode 1 it acts as a TabLayout's tab strip and places and draws the selected-tab indicator. It
 * shares state with that TabLayout by reading and writing its private fields, such as
 * indicatorPosition and tabGravity, by name through LibraryAccess. onMeasure equalises fixed tab
 * widths, onLayout re-places or retargets the indicator, and draw paints the indicator before the
 * children.
 */
package com.albelix.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayout;

import animation.ReloadSlotsCoroutine;

import app.misc.LayoutHelper;

import com.google.android.material.internal.ViewUtils;

import java.util.WeakHashMap;
import static app.util.LibraryAccess.field;
import static app.util.LibraryAccess.setField;
import static app.util.LibraryAccess.call;

public final class IndicatorLinearLayout extends LinearLayout {
    public static final int MODE_DEFAULT;
    /**
     * Holds the DialogButtonListener in mode 0 and the indicator's ValueAnimator in mode 1, so
     * every cast must match the mode.
     */
    public Object animator;
    // 0: plain dialog button container, 1: draws the selection indicator of a TabLayout
    public final int mode;
    /**
     * Holds the button's TextView in mode 0 and the owning TabLayout in mode 1; each mode 1 method
     * casts it to TabLayout.
     */
    public View tabLayout;

    static {
        MODE_DEFAULT = 0;
    }

    public IndicatorLinearLayout(Context context) {
        super(context);
        mode = 0;
    }

    /**
     * Raises each RGB channel by 20 per cent, capped at 255, and keeps alpha: red 100 becomes 120,
     * and 230 becomes 255 instead of 276.
     */
    public static int lighten(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        red = (int) Math.min((double) red * 0.2D + (double) red, 255.0D);
        green = (int) Math.min((double) green * 0.2D + (double) green, 255.0D);
        blue = (int) Math.min((double) blue * 0.2D + (double) blue, 255.0D);
        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);
    }

    public void updateIndicatorPosition(int position) {
        TabLayout tabLayout = (TabLayout) this.tabLayout;
        // Returns early while the pager scroll state is non-zero, because the scroll is moving the
        // indicator. It still proceeds if both edges are -1, the marker updateIndicatorOffset
        // leaves when it has no view to follow.
        if ((Integer) field(tabLayout, TabLayout.class, "viewPagerScrollState") != 0 && (tabLayout.getTabSelectedIndicator().getBounds().left != -1
                || tabLayout.getTabSelectedIndicator().getBounds().right != -1)) {
            return;
        }

        View tabView = this.getChildAt(position);
        Drawable indicator = tabLayout.getTabSelectedIndicator();
        RectF indicatorRect = LayoutHelper.tabIndicatorRect(tabLayout, tabView);

        // Only left and right change here; draw sets top and bottom from the indicator gravity.
        indicator.setBounds((int) indicatorRect.left,
                indicator.getBounds().top, (int) indicatorRect.right, indicator.getBounds().bottom);
        setField(tabLayout, TabLayout.class, "indicatorPosition", position);
    }

    public void setIndicatorHeight(int height) {
        TabLayout tabLayout = (TabLayout) this.tabLayout;
        Rect bounds = tabLayout.getTabSelectedIndicator().getBounds();

        // Stores the height as the bottom edge; draw later turns that height into top and bottom
        // for the current gravity.
        tabLayout.getTabSelectedIndicator().setBounds(bounds.left, 0, bounds.right, height);
        this.requestLayout();
    }

    public void updateIndicatorOffset(View view, View nextTitleView, float offset) {
        TabLayout tabLayout = (TabLayout) this.tabLayout;
        // With a laid-out view, the TabLayout's own interpolator moves the indicator for the
        // offset between view and nextTitleView. Otherwise both edges become -1, which gives width
        // 0, so draw skips it and updateIndicatorPosition will place it.
        if (view != null && view.getWidth() > 0) {
            call(field(tabLayout, TabLayout.class, "tabIndicatorInterpolator"), "com.google.android.material.tabs.TabIndicatorInterpolator", "updateIndicatorForOffset", new Class<?>[]{TabLayout.class, View.class, View.class, float.class, Drawable.class}, tabLayout, view, nextTitleView, offset, tabLayout.getTabSelectedIndicator());
        } else {
            Drawable indicator = tabLayout.getTabSelectedIndicator();
            indicator.setBounds(-1, indicator.getBounds().top,
                    -1, tabLayout.getTabSelectedIndicator().getBounds().bottom);
        }

        WeakHashMap viewMap = (WeakHashMap) field(null, ViewCompat.class, "sTransitionNameMap");
        // Redraws on the next animation frame so the new bounds show.
        this.postInvalidateOnAnimation();
    }

    @Override
    public void draw(Canvas canvas) {
        switch (this.mode) {
            case 1: {
                TabLayout tabLayout = (TabLayout) this.tabLayout;
                // A negative height means the bounds were never set in order, so the drawable's
                // intrinsic height is used.
                int indicatorHeight = tabLayout.getTabSelectedIndicator().getBounds().height();

                if (indicatorHeight < 0) {
                    indicatorHeight = tabLayout.getTabSelectedIndicator().getIntrinsicHeight();
                }

                int indicatorTop = 0;
                int indicatorBottom = 0;
                // Gravity 0 is bottom, 1 centre, 2 top and 3 stretch. For a 48 px strip and a 6 px
                // indicator these give 42-48, 21-27, 0-6 and 0-48.
                switch (tabLayout.getTabIndicatorGravity()) {
                    case 0:
                        indicatorTop = this.getHeight() - indicatorHeight;
                        indicatorBottom = this.getHeight();
                        break;
                    case 1:
                        indicatorTop = (this.getHeight() - indicatorHeight) / 2;
                        indicatorBottom = (this.getHeight() + indicatorHeight) / 2;
                        break;
                    case 2:
                        indicatorTop = 0;
                        indicatorBottom = indicatorHeight;
                        break;
                    case 3:
                        indicatorTop = 0;
                        indicatorBottom = this.getHeight();
                }

                // A zero-width indicator is not drawn; drawing it before super.draw lets the tabs
                // paint over it.
                if (tabLayout.getTabSelectedIndicator().getBounds().width() > 0) {
                    Rect bounds = tabLayout.getTabSelectedIndicator().getBounds();
                    tabLayout.getTabSelectedIndicator().setBounds(bounds.left, indicatorTop, bounds.right, indicatorBottom);
                    tabLayout.getTabSelectedIndicator().draw(canvas);

                }
            }
        }
        super.draw(canvas);
    }

    public void animateIndicatorTo(int position, int animationDuration, boolean allowAnimate) {
        TabLayout tabLayout = (TabLayout) this.tabLayout;
        // Does nothing if the indicator is already at this position; a missing target child snaps
        // the indicator to the selected tab.
        if ((Integer) field(tabLayout, TabLayout.class, "indicatorPosition") != position) {
            View fromView = this.getChildAt(tabLayout.getSelectedTabPosition());
            View toView = this.getChildAt(position);

            if (toView == null) {
                this.updateIndicatorPosition(tabLayout.getSelectedTabPosition());
            } else {
                // The new position is recorded before the animation starts, so a layout during the
                // move sees the target tab.
                setField(tabLayout, TabLayout.class, "indicatorPosition", position);
                ReloadSlotsCoroutine updateListener = new ReloadSlotsCoroutine(this, fromView, toView);
                // When allowAnimate is false, the existing animator is reused: its update listener
                // is swapped so the running animation heads to the new target. animator must
                // already hold a ValueAnimator, as onLayout checks before taking this path.
                if (allowAnimate) {
                    ValueAnimator valueAnimator = new ValueAnimator();
                    this.animator = valueAnimator;
                    valueAnimator.setInterpolator((android.animation.TimeInterpolator) field(tabLayout, TabLayout.class, "tabIndicatorTimeInterpolator"));
                    valueAnimator.setDuration((long) animationDuration);
                    valueAnimator.setFloatValues(0.0F, 1.0F);
                    valueAnimator.addUpdateListener(updateListener);
                    valueAnimator.start();
                } else {
                    ((ValueAnimator) this.animator).removeAllUpdateListeners();
                    ((ValueAnimator) this.animator).addUpdateListener(updateListener);
                }
            }
        }
    }


    @Override
    public void onLayout(boolean state, int left, int top, int right, int bottom) {
        switch (this.mode) {
            case 1: {
                TabLayout tabLayout = (TabLayout) this.tabLayout;
                super.onLayout(state, left, top, right, bottom);
                ValueAnimator animator = (ValueAnimator) this.animator;
                if (animator != null && animator.isRunning()) {
                    // While an animation runs, layout retargets it to the selected tab (the -1
                    // duration is not used on this path) instead of snapping the indicator.
                    this.animateIndicatorTo(tabLayout.getSelectedTabPosition(), -1, false);
                } else {
                    // -1 means no position has been recorded yet, so the selected tab is adopted
                    // before the indicator is placed.
                    if ((Integer) field(tabLayout, TabLayout.class, "indicatorPosition") == -1) {
                        setField(tabLayout, TabLayout.class, "indicatorPosition", tabLayout.getSelectedTabPosition());
                    }
                    this.updateIndicatorPosition((Integer) field(tabLayout, TabLayout.class, "indicatorPosition"));
                }
                return;
            }
            default:
                super.onLayout(state, left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (this.mode) {
            case 1: {
                TabLayout tabLayout = (TabLayout) this.tabLayout;
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                // Equalising applies only to an exact width and either a tab gravity equal to
                // MODE_FIXED's value or tab mode 2.
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                        && (tabLayout.getTabGravity() == TabLayout.MODE_FIXED || tabLayout.getTabMode() == 2)) {
                    int count = this.getChildCount();
                    int largestTabWidth = 0;

                    for (int i = 0; i < count; ++i) {
                        View child = this.getChildAt(i);
                        if (child.getVisibility() == 0) {
                            largestTabWidth = Math.max(largestTabWidth, child.getMeasuredWidth());
                        }
                    }

                    // If no visible child has a measured width, the first measurement stands.
                    if (largestTabWidth <= 0) {
                        return;
                    }

                    int gutter = (int) ViewUtils.dpToPx(this.getContext(), 16);
                    boolean remeasure = true;
                    // The gutter is 16 dp on each side. With 3 tabs, a widest tab of 200 px, a 720
                    // px strip and a 32 px gutter, 600 <= 656, so every tab gets width 200 and
                    // weight 0. Otherwise gravity is set to 0 and the tab views are rebuilt.
                    if (largestTabWidth * count <= this.getMeasuredWidth() - gutter * 2) {
                        remeasure = false;
                        for (int i = 0; i < count; ++i) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.getChildAt(i).getLayoutParams();
                            if (lp.width != largestTabWidth || lp.weight != 0.0F) {
                                lp.width = largestTabWidth;
                                lp.weight = 0.0F;
                                remeasure = true;
                            }
                        }
                    } else {
                        setField(tabLayout, TabLayout.class, "tabGravity", 0);
                        call(tabLayout, "com.google.android.material.tabs.TabLayout", "updateTabViews", new Class<?>[]{boolean.class}, false);
                    }

                    // In the fitting case a second pass runs only if some layout params changed;
                    // the other branch always measures again.
                    if (remeasure) {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                }
                return;
            }
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public IndicatorLinearLayout(TabLayout tabLayout, Context context) {
        super((Context) context);
        this.mode = 1;
        this.tabLayout = tabLayout;
        // A LinearLayout with no background is marked will-not-draw, and the system skips its draw
        // method; clearing the flag makes the indicator drawing in draw run.
        this.setWillNotDraw(false);
    }
}
