/*
 * Supplies news items to a RecyclerView in one of several item layouts chosen by the owning
 * activity. All rows share the single viewType field, so switching layout means setting that field
 * and notifying the adapter. onCreateViewHolder picks an item layout from that type, and
 * onBindViewHolder fills the holder's title, thumbnail and optional date from the entry at that
 * position.
 */
package com.albelix.news;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.material3.v6_2;

import com.albelix.abbeycroftleisure.R;
import com.albelix.utils.DateHelper;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

public final class NewsAdapter extends Adapter {

    /**
     * Untyped list of News entries that may be null, in which case getItemCount reports zero items
     * instead of throwing.
     */
    public ArrayList newsList;
    public NewsListViewActivity activity;
    public int viewType;

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        int viewLayout = -1;
        if (n == NewsLayout.LIST_VIEW.id) {
            viewLayout = R.layout.news_info_list_item;

            return (ViewHolder)new NewsViewHolder(this, v6_2.e(viewGroup, viewLayout, viewGroup, false));

        } else if (n == NewsLayout.GRID_VIEW.id) {
            viewLayout = R.layout.news_info_grid_item;

            return (ViewHolder)new NewsViewHolder(this, v6_2.e(viewGroup, viewLayout, viewGroup, false));

        } else if (n == NewsLayout.CARD_VIEW.id) {
            viewLayout = R.layout.news_info_card_item;

            return (ViewHolder)new NewsViewHolder(this, v6_2.e(viewGroup, viewLayout, viewGroup, false));
        }

        // Any view type other than the list, grid and card ids, such as CARD_VIEW_OVERLAY with id
        // 3, falls through to the overlay layout, and that layout's title text is forced to white.
        viewLayout = R.layout.news_info_card_overlay_item;

        View itemView = v6_2.e(viewGroup, viewLayout, viewGroup, false);
        ((TextView) itemView.findViewById(R.id.title)).setTextColor(Color.WHITE);

        return (ViewHolder)new NewsViewHolder(this, itemView);
    }

    @Override
    public long getItemId(int n) {
        return n;
    }

    @Override
    public int getItemViewType(int viewType) {
        // Ignores the position and returns the one shared type, so every row uses the same layout
        // until the field changes and the adapter is notified.
        return this.viewType;
    }



    @Override
    public int getItemCount() {
        try {
            return this.newsList.size();
        } catch (NullPointerException exc) {
            return 0;
        }

    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int n) {
        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        News newInfo = null;

        try {
            newInfo = (News) this.newsList.get(n);
        } catch (Exception e) {}

        // If the lookup fails, the holder's news is set to null, and the blocks below then throw
        // on newInfo; their catches print the trace and skip that part.
        newsViewHolder.news = newInfo;

        try {
            newsViewHolder.titleView.setText((CharSequence) newInfo.getTitle());
            Uri url = Uri.parse((String) newInfo.getThumbImageUrl());
            // Glide is bound to the adapter's activity, so the activity field must be set before
            // any row is bound.
            com.bumptech.glide.Glide.with(newsViewHolder.adapter.activity).load(url).into(newsViewHolder.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            TextView dateView = newsViewHolder.dateView;
            // A layout without a date view leaves the holder's dateView null, and the date is then
            // skipped.
            if (dateView != null) {
                dateView.setText((CharSequence) DateHelper.relativeTimeLong(newInfo.getPublishDate()));
            }
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }

    }

}
