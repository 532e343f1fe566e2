/*
 * Holds one news row's views and opens the article detail screen when the row is tapped. The
 * adapter sets news during binding, and onClick parcels that article and the activity's module
 * into the intent that NewsDetailActivity reads.
 */
package com.albelix.news;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.parceler.Parcels;

public final class NewsViewHolder extends ViewHolder implements View.OnClickListener {
	public final NewsAdapter adapter;

	public final ImageView imageView;

	public News news;

	public final TextView titleView;
	public final TextView dateView;

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(view.getContext(), NewsDetailActivity.class);
        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(com.albelix.module.Module.class, this.adapter
				.activity.getModule()));
		intent.putExtra("News_PARCEL_KEY", Parcels.wrap(News.class, this.news));
		view.getContext().startActivity(intent);
	}

	public NewsViewHolder(NewsAdapter newsAdapter, View view) {
		super(view);
		this.adapter = newsAdapter;
		this.titleView = view.findViewById(R.id.title);
		this.imageView = view.findViewById(R.id.image);
		// dateView stays null for item layouts without a date view, which onBindViewHolder checks
		// before using it.
		this.dateView = view.findViewById(R.id.date);
		view.setOnClickListener(this);
	}
}
