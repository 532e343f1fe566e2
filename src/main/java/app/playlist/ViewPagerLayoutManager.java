package app.playlist;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.feed.PreviewMode;
import app.feed.VideoStrip;

import p4.j0_2;
import androidx.recyclerview.widget.RecyclerView.Recycler;
import androidx.recyclerview.widget.RecyclerView.State;

/**
 * Layout manager with two modes: 1 is a vertical pager for a ViewPager2, 0 is a horizontal strip
 * for a VideoStrip.
 */
public final class ViewPagerLayoutManager extends LinearLayoutManager {

	public final int mode;
	public final Object source;

	public ViewPagerLayoutManager(ViewPager2 source) {
		super(source.getContext(), 1, false);
		this.mode = 1;
		this.source = source;
	}

	public ViewPagerLayoutManager(VideoStrip source) {
		super(null, 0, false);
		this.mode = 0;
		this.source = source;
	}

	@Override
	public boolean f(j0_2 p0) {
		switch(mode){
			case 0:

				PreviewMode captionType = ((VideoStrip)source).options.captionType;
				PreviewMode overlay = PreviewMode.OVERLAY;

				// Strip mode always returns true, whatever the caption type.
				return true;


			default:
				return super.f(p0);
		}

	}

	@Override
	public void V(Recycler recycler, State state, e3.e info) {
		switch(mode){
			case 1:
				super.V(recycler, state, info);
				((ViewPager2)source).E.getClass();
				return;

			default:
				super.V(recycler, state, info);
		}
	}

	@Override
	public boolean n0(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focused) {
		switch(mode){
			case 1:
				// Pager mode refuses child-driven scroll requests so focus cannot move pages.
				return false;

			default:
				return super.n0(parent, child, rect, immediate, focused);
		}
	}

	@Override
	public void D0(State state, int[] out) {
		switch(mode){
			case 1:
				ViewPager2 vp = (ViewPager2)source;
				int offsetValue = vp.getOffscreenPageLimit();

				// -1 keeps the default extra layout space.
				if (offsetValue == -1) {
					// Only do custom prefetching of offscreen pages if requested
					super.D0(state, out);
				} else {
					// Extra space on both sides is page size times limit; a 1000 px page with
					// limit 2 gives 2000 px each side.
					final int pageLimit = vp.getPageSize() * offsetValue;
					out[0] = pageLimit;
					out[1] = pageLimit;
				}
				return;

			default:
				super.D0(state, out);
		}
	}

	@Override
	public boolean i0(Recycler recycler, State state, int action, Bundle args) {
		switch(mode){
			case 1:
				((ViewPager2)source).E.getClass();

				return super.i0(recycler, state, action, args);

			default:
				return super.i0(recycler, state, action, args);
		}
	}
}
