package com.albelix.v2.preferences;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albelix.abbeycroftleisure.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the preferences screen: one titled row per item of the observed preference list.
 */
public final class PreferencesAdapter extends RecyclerView.Adapter<PreferencesAdapter.ViewHolder> {

    public List<?> items = new ArrayList<>();

    /** Replaces the rows with a new list (null clears them). */
    public void setData(List<?> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_settinngs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(String.valueOf(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
