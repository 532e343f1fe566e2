/*
 * Holder for a paging strip. bindPager sizes a ViewPager2 from the screen width and the strip's
 * cell width, gives it the first row's items through a new SectionedListAdapter, and attaches a
 * type 0 ScrollListener. That listener reads this holder's handler and autoSlideTask, so each
 * scroll reschedules the auto-slide task. The parent's owner must be a Context, because it is cast
 * to one for sizing and for the adapter.
 */
package app.playlist;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.albelix.abbeycroftleisure.R;

import java.util.ArrayList;
import java.util.List;

import app.callback.ActionRunnable;
import app.feed.StreamList;
import app.feed.StreamItem;
import app.feed.StripOptions;
import app.feed.VideoStrip;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PagerHolder extends ViewHolder {

	/**
	 * A Handler with no Looper argument binds to the looper of the thread that constructs the
	 * holder.
	 */
	public final Handler handler = new Handler();
	/**
	 * ScrollListener removes and reposts this task on the handler above.
	 */
	public final ActionRunnable autoSlideTask = new ActionRunnable(this, 19);
	public final PlaylistAdapter parent;
	public final ViewPager2 pager;
	public final TabLayout tabLayout;
	public VideoStrip data;

	public SectionedListAdapter adapter;

	private ScrollListener scrollListener;

	public PagerHolder(final PlaylistAdapter parent, View itemView) {
		super(itemView);
		this.parent = parent;
		pager = itemView.findViewById(R.id.pager);
		tabLayout = itemView.findViewById(R.id.tab_layout);
		// 1 is TabLayout.GRAVITY_CENTER.
		tabLayout.setTabGravity(1);
	}

	public void bindPager(ViewPager2 viewPager, VideoStrip data1) {

		ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
		// System display metrics give the full screen width, not the width of the pager's parent.
		double screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
		// For example, a 1080 px screen and a cell width of 0.9 give a 972 px pager; the int cast
		// drops any fraction.
		int pagerWidth = (int) (screenWidth * data1.type.getCellWidth());
		layoutParams.width = pagerWidth;
		Context context = (Context) parent.owner;
		// The height comes from the strip for the computed pager width, so width and height stay
		// in step.
		layoutParams.height = data1.getItemHeight(context, pagerWidth);
		viewPager.requestLayout();

		// Only the first row is used, and it must be a StreamList; an empty rows list throws here.
		ArrayList<StreamItem> items = ((StreamList) data1.rows.get(0)).items;
		StripOptions stripOptions = data1.options;

		SectionedListAdapter adapter1 = new SectionedListAdapter(0);

		List<Integer> positions = new ArrayList<>();

		// The context, the items and the strip options are stored on the adapter before it is
		// attached to the pager.
		adapter1.extra = context;
		adapter1.items = items;
		adapter1.host = stripOptions;
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).subTitle != null) {
				positions.add(items.get(i).subTitle.length());
			}
		}
		// Each bind creates a fresh adapter and replaces the one kept from the previous bind.
		adapter = adapter1;
		viewPager.setAdapter(adapter1);
		// ViewPager2's first child is its internal RecyclerView, which is where the scroll
		// listener is attached.
		RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

		final int finalOffscreenPageLimit = viewPager.getAdapter().getItemCount();
		// Attaches the auto-slide reset listener; binding again replaces the previous listener.
		if (scrollListener != null) {
			recyclerView.removeOnScrollListener(scrollListener);
		}
		// Type 0 pairs the listener with this holder and the strip.
		scrollListener = new ScrollListener(0, this, data1);
		recyclerView.addOnScrollListener(scrollListener);
	}

}
