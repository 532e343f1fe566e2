/*
 * Binds a list of Info items to RecyclerView rows for the owning InfoListViewActivity. Each
 * position reports headerViewType or itemViewType depending on whether its Info is a header, and
 * onCreateViewHolder turns that type into a layout: the group layout for headers, then the list,
 * grid or card item layout by InfoViewType id, and the card overlay layout for anything else.
 * Binding sets the title and loads the thumbnail through Glide, and failures are swallowed. The
 * items list, the activity and both view-type ints are public fields that other code must set
 * before rows are requested.
 */
package com.albelix.info;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.albelix.abbeycroftleisure.R;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public final class InfoListAdapter extends RecyclerView.Adapter {
    public InfoListViewActivity activity;
    public ArrayList items;
    public int headerViewType;
    public int itemViewType;
    
    @Override
    public final int getItemCount() {
        // A null items list counts as zero rows instead of throwing.
        try {
            return items.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }
    
    @Override
    public final long getItemId(int i) {
        // The position is the id, so an item that moves in the list gets a different id.
        return i;
    }
    
    @Override
    public final int getItemViewType(int i) {
        if (((Info) items.get(i)).getIsHeader()) {
            return headerViewType;
        }
        return itemViewType;
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder moduleLauncher, int i) {
        InfoViewHolder infoViewHolder = (InfoViewHolder) moduleLauncher;
        try {
            infoViewHolder.info = (Info) items.get(i);
        } catch (Exception ignored) {
            infoViewHolder.info = null;
        }
        
        // A null Info or a missing view throws here and is ignored, so a recycled holder can keep
        // the title and image of the row it showed before.
        try {
            infoViewHolder.titleView.setText(infoViewHolder.info.getTitle());
            Glide.with(infoViewHolder.adapter.activity).load(Uri.parse(infoViewHolder.info.getThumbImageUrl())).into(infoViewHolder.imageView);
        } catch (Exception ignored) {
        }
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The header check runs first, so if headerViewType equals an InfoViewType id the header
        // layout wins; for example, with headerViewType 0 every LIST_VIEW row would use the group
        // layout.
        if (i == headerViewType) {
            return new InfoViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.info_list_group, viewGroup, false));
        }
        if (i == InfoViewType.LIST_VIEW.id) {
            return new InfoViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_info_list_item, viewGroup, false));
        }
        if (i == InfoViewType.GRID_VIEW.id) {
            return new InfoViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_info_grid_item, viewGroup, false));
        }
        if (i == InfoViewType.CARD_VIEW.id) {
            return new InfoViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_info_card_item, viewGroup, false));
        }
        // Any type that matches none of the checks above, including CARD_VIEW_OVERLAY's id 3, gets
        // the overlay card layout with its title forced to white.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_info_card_overlay_item, viewGroup, false);
        ((TextView) view.findViewById(R.id.title)).setTextColor(Color.WHITE);
        return new InfoViewHolder(this, view);
    }
}
