/*
 * Holds the views of one reward row, looked up once by id so the adapter can bind reward data
 * without repeated findViewById calls. The holder registers itself as the row's click listener and
 * keeps the SectionAdapter it belongs to.
 */
package com.albelix.rewards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.playlist.SectionAdapter;

import com.albelix.abbeycroftleisure.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class RewardViewHolder extends ViewHolder implements View.OnClickListener {

    public final TextView titleView, subTitleView, descView, eligibilityText;
    public final ImageView imageView;
    public final SectionAdapter adapter;

    public RewardViewHolder(SectionAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        titleView = (TextView) itemView.findViewById(R.id.title);
        subTitleView = (TextView) itemView.findViewById(R.id.sub_title);
        descView = itemView.findViewById(R.id.desc);
        imageView = itemView.findViewById(R.id.image);
        eligibilityText = itemView.findViewById(R.id.elgibilty);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) { }
}
