/*
 * LinearLayoutManager with two modes chosen by the constructor. Mode 1 wraps a ViewPager2, lays
 * out vertically, refuses child-rectangle scrolls and reserves extra layout space for offscreen
 * pages. Mode 0 wraps a VideoStrip, lays out horizontally with a null context, and accepts any
 * layout params. Each override switches on mode and otherwise falls back to the standard
 * LinearLayoutManager behaviour. Package-private ViewPager2 members are reached by name through
 * LibraryAccess.
 */
package app.playlist;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.feed.PreviewMode;
import app.feed.VideoStrip;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView.Recycler;
import androidx.recyclerview.widget.RecyclerView.State;
import app.util.LibraryAccess;

public final class ViewPagerLayoutManager extends LinearLayoutManager {

	public final int mode;
	public final Object source;

	public ViewPagerLayoutManager(ViewPager2 source) {
		// Orientation 1 is RecyclerView.VERTICAL and false means no reversed layout; the context
		// comes from the pager.
		super(source.getContext(), 1, false);
		this.mode = 1;
		this.source = source;
	}

	public ViewPagerLayoutManager(VideoStrip source) {
		// Orientation 0 is HORIZONTAL, with a null context passed to the superclass.
		super(null, 0, false);
		this.mode = 0;
		this.source = source;
	}

	@Override
	public boolean checkLayoutParams(RecyclerView.LayoutParams p0) {
		// In mode 0, checkLayoutParams returns true for any params, so children keep whatever
		// params they already have; other modes use the default check.
		switch(mode){
			case 0:

				PreviewMode captionType = ((VideoStrip)source).options.captionType;
				PreviewMode overlay = PreviewMode.OVERLAY;

				return true;


			default:
				return super.checkLayoutParams(p0);
		}

	}

	@Override
	public void onInitializeAccessibilityNodeInfo(Recycler recycler, State state, AccessibilityNodeInfoCompat info) {
		switch(mode){
			case 1:
				super.onInitializeAccessibilityNodeInfo(recycler, state, info);
				accessibilityProvider((ViewPager2)source).getClass();
				return;

			default:
				super.onInitializeAccessibilityNodeInfo(recycler, state, info);
		}
	}

	@Override
	public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focused) {
		switch(mode){
			case 1:
				// Returning false stops the RecyclerView from scrolling itself to bring a
				// requested or focused child into view.
				return false;

			default:
				return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focused);
		}
	}

	@Override
	public void calculateExtraLayoutSpace(State state, int[] out) {
		switch(mode){
			case 1:
				ViewPager2 vp = (ViewPager2)source;
				int offsetValue = vp.getOffscreenPageLimit();

				// -1 is ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT, which keeps the standard
				// extra-space calculation.
				if (offsetValue == -1) {
					// Only do custom prefetching of offscreen pages if requested
					super.calculateExtraLayoutSpace(state, out);
				} else {
					// Extra space on each side is one page size times the limit; for example, a
					// 1000 px page and a limit of 2 reserve 2000 px before and after.
					final int pageLimit = pageSize(vp) * offsetValue;
					out[0] = pageLimit;
					out[1] = pageLimit;
				}
				return;

			default:
				super.calculateExtraLayoutSpace(state, out);
		}
	}

	@Override
	public boolean performAccessibilityAction(Recycler recycler, State state, int action, Bundle args) {
		switch(mode){
			case 1:
				accessibilityProvider((ViewPager2)source).getClass();

				return super.performAccessibilityAction(recycler, state, action, args);

			default:
				return super.performAccessibilityAction(recycler, state, action, args);
		}
	}

	/** ViewPager2.mAccessibilityProvider is package-private in viewpager2. */
	private static Object accessibilityProvider(ViewPager2 vp) {
		// The lookup uses a name string, so it depends on viewpager2's internal field name.
		return LibraryAccess.field(vp, ViewPager2.class, "mAccessibilityProvider");
	}

	/** ViewPager2.getPageSize() is package-private in viewpager2. */
	private static int pageSize(ViewPager2 vp) {
		// The method is found by name with no parameters, and the result is unboxed from Integer.
		return (Integer) LibraryAccess.call(vp, ViewPager2.class, "getPageSize", new Class<?>[0]);
	}
}
