/*
 * Holds the title and image views for one info-list row and handles taps on it. The adapter
 * assigns the info field in onBindViewHolder. A tap on a non-header row starts InfoDetailActivity,
 * passing the activity's Module and this row's Info, each wrapped with Parceler under its own
 * extra key.
 */
package com.albelix.info;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.Module;

import androidx.recyclerview.widget.RecyclerView;

import org.parceler.Parcels;

public final class InfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final InfoListAdapter adapter;
    public Info info;
    public final ImageView imageView;
    public final TextView titleView;
    
    @Override
    public final void onClick(View view) {
        // Header rows are ignored, so only real items open a detail screen.
        if (!info.getIsHeader()) {
            Intent putExtra = new Intent(view.getContext(), InfoDetailActivity.class).putExtra("Module_PARCEL_KEY", Parcels.wrap(Module.class, adapter.activity.getModule())).putExtra("Info_PARCEL_KEY", Parcels.wrap(Info.class, info));
            view.getContext().startActivity(putExtra);
        }
    }
    
    public InfoViewHolder(InfoListAdapter infoListAdapter, View view) {
        super(view);
        adapter = infoListAdapter;
        titleView = (TextView) view.findViewById(R.id.title);
        imageView = (ImageView) view.findViewById(R.id.image);
        // Layouts that have a date view always have it hidden; layouts without one skip this step.
        View findViewById = (TextView) view.findViewById(R.id.date);
        if (findViewById != null) {
            findViewById.setVisibility(View.GONE);
        }
        view.setOnClickListener(this);
    }
}
