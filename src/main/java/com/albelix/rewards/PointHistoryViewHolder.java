/*
 * Holds the views of one point-history row so RewardsAdapter can fill them on each bind without
 * looking them up again. The constructor finds the title, subtitle, description, image and
 * eligibility views by id and registers this holder as the row's click listener, whose handler
 * does nothing.
 */
package com.albelix.rewards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;

import androidx.recyclerview.widget.RecyclerView;

public final class PointHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView titleView;
    public final  TextView subTitleView ;
    public final  TextView descriptionView ;
    public final ImageView imageView;
    public final TextView eligibilityView;


    /**
     * The adapter is kept because binding uses its activity as the context for Glide image loads.
     */
    public PointHistoryViewHolder(RewardsAdapter adapter, View itemView) {
        super(itemView);
       this.adapter = adapter;
        titleView = (TextView)itemView.findViewById(R.id.title);
        subTitleView =  ((TextView)itemView.findViewById(R.id.sub_title));

            descriptionView  = ((TextView)itemView.findViewById(R.id.desc));
            imageView = ((ImageView)itemView.findViewById(R.id.image));
            eligibilityView = ((TextView)itemView.findViewById(R.id.elgibilty));

        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View it) {
    }

    public final RewardsAdapter adapter;
}
