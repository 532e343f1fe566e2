/*
 * Shows a list of Event items in a RecyclerView, using one layout for every row as chosen by
 * viewMode. A bound row is clicked through its EventTypeViewHolder, which reads module from this
 * adapter.
 */
package com.albelix.eventTypeList;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.material3.v6_2;

import com.bumptech.glide.Glide;
import com.albelix.abbeycroftleisure.R;
import com.albelix.module.EventTypeModule;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

public final class EventTypeListAdapter extends Adapter {

	public ArrayList items;

	public EventTypeListActivity activity;
	public int viewMode;
	public EventTypeModule module;

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder viewHolder;
		// viewType is always viewMode, compared against the EventTypeViewMode ids. Any value other
		// than 0, 1 or 2 falls to the overlay layout, including 3 (CARD_VIEW_OVERLAY).
		if (viewType == EventTypeViewMode.LIST_VIEW.id) {
			viewHolder = new EventTypeViewHolder(this, v6_2.e(parent, R.layout.news_info_list_item, parent, false));
		} else if (viewType == EventTypeViewMode.GRID_VIEW.id) {
			viewHolder = new EventTypeViewHolder(this, v6_2.e(parent, R.layout.news_info_grid_item, parent, false));
		} else if (viewType == EventTypeViewMode.CARD_VIEW.id) {
			viewHolder = new EventTypeViewHolder(this, v6_2.e(parent, R.layout.news_info_card_item, parent, false));
		} else {
			View view = v6_2.e(parent, R.layout.news_info_card_overlay_item, parent, false);
			TextView titleView = (TextView) view.findViewById(R.id.title);
			// The overlay layout gets a white title.
			titleView.setTextColor(Color.WHITE);

			viewHolder = new EventTypeViewHolder(this, view);
		}
		return viewHolder;
	}

	@Override
	public final int getItemViewType(int position) {
	    return viewMode;
	}

	@Override
	public final void onBindViewHolder(ViewHolder holder, int position) {
		EventTypeViewHolder viewHolder = (EventTypeViewHolder) holder;
		Event article = null;
		// A bad index or a non-Event item leaves article null. The NullPointerException from
		// setText is then caught below, so the row stays blank and its holder's event is null.
		try {
			article = (Event) items.get(position);
		} catch (Exception e) {
		}

		viewHolder.event = article;
		try {
			viewHolder.titleView.setText(article.getName());

			Uri uri = Uri.parse(article.getImage());

			// Glide.with(activity) ties the image load to the activity's lifecycle.
			Glide.with(viewHolder.adapter.activity).load(uri).into(viewHolder.imageView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final int getItemCount() {
		int result;
		try {
			result = items.size();
		} catch (NullPointerException e) {
			// A null items list counts as empty, so nothing is bound before the list is set.
			result = 0;
		}
		return result;
	}

	@Override
	public final long getItemId(int position) {
		// Ids are just positions, so an item's id changes when items before it are added or
		// removed.
		return position;
	}
}
