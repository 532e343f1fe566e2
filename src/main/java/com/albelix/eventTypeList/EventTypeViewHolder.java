/*
 * Holds one row's title and image views and opens EventTypeDetailActivity when the row is tapped.
 * The adapter sets event during binding.
 */
package com.albelix.eventTypeList;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.EventTypeModule;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.parceler.Parcels;

public final class EventTypeViewHolder extends ViewHolder implements View.OnClickListener {

	public Event event;
	public final TextView titleView;
	public final ImageView imageView;

	public final EventTypeListAdapter adapter;

	public EventTypeViewHolder(EventTypeListAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		titleView = (TextView) view.findViewById(R.id.title);
		imageView = (ImageView) view.findViewById(R.id.image);
		// Each row view reports its clicks to this holder.
		view.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		Context context = v.getContext();
		Intent intent = new Intent(context, EventTypeDetailActivity.class);
		// The module and event are wrapped with Parceler under the keys that the detail activity
		// reads. event may be null if binding failed.
		intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(EventTypeModule.class, adapter.module));
		intent.putExtra("News_PARCEL_KEY", Parcels.wrap(Event.class, event));
		v.getContext().startActivity(intent);
	}

}
