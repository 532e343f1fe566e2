/*
 * Displays one reward tile in the rewards grid and opens its detail screen when tapped. The
 * adapter fills the views and stores the bound Reward in the reward field. onClick wraps that
 * reward and the activity's RewardsModule with Parceler. It then starts RewardDetailActivity for a
 * result with request code 151, which the detail screen answers through setResult.
 */
package com.albelix.rewards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.RewardsModule;
import com.albelix.rewards.model.Reward;

import androidx.recyclerview.widget.RecyclerView;

import org.parceler.Parcels;

public final class RewardGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final RewardsAdapter adapter;
    public final TextView titleView ;

    public final ImageView imageView ;
    public final  TextView eligibilityView ;
    /**
     * Reassigned on every bind, possibly to null when the adapter cannot read the position, and
     * read when the tile is tapped.
     */
    public Reward reward;
    public final ProgressBar progressBar;

    @Override
    public void onClick(View it) {

        Intent intent = new Intent(it.getContext(), RewardDetailActivity.class);
        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(RewardsModule.class, adapter.activity.getModule()));
        intent.putExtra("Rewards_PARCEL_KEY", Parcels.wrap(Reward.class, reward));
        // The cast assumes the item view was inflated with an Activity context, since
        // startActivityForResult exists only on Activity.
        Context context = it.getContext();
        //noinspection RedundantCast
        ((Activity)context).startActivityForResult(intent, 151);

    }

    public RewardGridViewHolder(RewardsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter =adapter;
        this.titleView =  (TextView)itemView.findViewById(R.id.title);
           this. imageView =  ((ImageView)itemView.findViewById(R.id.image));
        this.    eligibilityView  =((TextView)itemView.findViewById(R.id.elgibilty));
        this.progressBar = (ProgressBar)itemView.findViewById(R.id.progress_bar);
        // Tints the progress drawable with a fixed color. SRC_IN keeps the drawable's shape and
        // replaces its colors.
        this.progressBar.getProgressDrawable().setColorFilter(Color.parseColor("#1EC25E"), PorterDuff.Mode.SRC_IN);


        itemView.setOnClickListener(this);
    }
}
