/*
 * Feeds a RecyclerView with either reward tiles or point-history rows. The choice comes from the
 * single viewType field, not from each item. getItemViewType returns that field for every
 * position. onCreateViewHolder turns it into a RewardGridViewHolder or a PointHistoryViewHolder.
 * onBindViewHolder then fills the matching holder from rewards or pointHistory and loads images
 * through Glide, using the activity as context.
 */
package com.albelix.rewards;

import android.graphics.Color;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.material3.v6_2;

import com.bumptech.glide.Glide;
import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.rewards.model.Reward;
import com.albelix.utils.DateHelper;

import java.util.ArrayList;

import rewards.RewardEvent;
import androidx.recyclerview.widget.RecyclerView;

public final class RewardsAdapter extends RecyclerView.Adapter {
    @NonNull
    public RewardsActivity activity;
    public ArrayList<Reward> rewards;
    public ArrayList<RewardEvent> pointHistory;
    /**
     * Compared with ViewMode ids: 0 shows the rewards list and 1 shows the point history.
     */
    public int viewType;

    @Override
    public int getItemCount() {
        // A null list makes size() throw. The exception is caught, so the count falls back to 0.
        // Any viewType other than 0 counts pointHistory.
        int result = 0;
        try {
            if (viewType == 0) {
                result = rewards.size();
            } else {
                result = pointHistory.size();
            }

            return result;
        } catch (NullPointerException e) {
            return result;
        }
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so an item's id changes whenever the list order changes.
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (viewType ==  ViewMode.GRID_VIEW.id) {
            // An out-of-range index or a null list leaves reward null. The next try block then
            // throws and only prints the trace, so a reused tile keeps the texts it showed before.
            Reward reward =null;
            try {
                reward = (Reward) rewards.get(position);
            }catch (Exception e){

            }
            RewardGridViewHolder viewHolder = ((RewardGridViewHolder) holder);

            TextView textView = viewHolder.eligibilityView;
            viewHolder.reward = reward;

            Uri uri;
            try {
            viewHolder.   titleView.setText(reward.getName());
            textView.setText(reward.eligibilty());

            // textColor must be a string that Color.parseColor accepts, such as a #RRGGBB value.
            // Otherwise it throws here and the progress and image are left unset.
            textView.setTextColor(Color.parseColor((reward.textColor())));

            viewHolder.progressBar.setProgress((reward.progressValue()));


            uri = Uri.parse(reward.getImageUrl());
            Glide.with(viewHolder.adapter.activity).load(uri).into((viewHolder.     imageView));
        }catch (Exception e){
            e.printStackTrace();
            }

        } else {
            // As in the grid branch, a failed lookup leaves rewardEvent null, and the try below
            // only prints the resulting exception.
            RewardEvent rewardEvent =null;
            try {
               rewardEvent = (RewardEvent)pointHistory.get(position);
            }catch (Exception e){

            }
            PointHistoryViewHolder viewHolder = ((PointHistoryViewHolder) holder);
             TextView textView = viewHolder.eligibilityView;


            Uri uri;
            try {
           viewHolder.     titleView.setText(rewardEvent.name);

            // The event's UTC date string is parsed by DateHelper, and DateUtils formats it in the
            // device locale with date, time and year.
            viewHolder.        subTitleView.setText((DateUtils.formatDateTime(App.instance,(DateHelper.parseUtcDate((rewardEvent.date))).getTime(),DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR)));
           viewHolder.        descriptionView.setText((rewardEvent.description));
           // Both the point text and its color come from the event's outcome. A color string that
           // cannot be parsed stops binding before the image loads.
           textView.setText(rewardEvent.outcome.point());
                       textView.setTextColor(Color.parseColor(rewardEvent.outcome.pointTextColor()));
               uri = Uri.parse(rewardEvent.imageUrl);
               Glide.with(viewHolder.adapter.activity).load(uri).into((viewHolder.     imageView));
               }catch (Exception e){
                   e.printStackTrace();
               }}


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType here is the value getItemViewType returned, which is always the adapter's own
        // field.
        if (viewType == ViewMode.LIST_VIEW.id) {

            return new PointHistoryViewHolder(this,v6_2.e(parent,R.layout.reward_point_history_item,parent,false));
        } else {
            if (viewType ==ViewMode.GRID_VIEW.id) {

                return new RewardGridViewHolder(this,v6_2.e(parent,R.layout.reward_grid_item,parent,false));
            } else {


                // Any type other than 0 or 1 still uses the grid tile layout and holder, with the
                // title text colored white.
                View itemView = v6_2.e(parent,R.layout.reward_grid_item,parent,false);
                TextView textView  =   itemView.findViewById(R.id.title);
                textView.setTextColor(Color.WHITE);

                return new RewardGridViewHolder(this,itemView);

            }
        }
    }


}
