/*
 * Shows each PreferenceItem as one row titled with its title and reports a tap, with that row's
 * item, to the ItemClickListener given at construction. setData swaps the whole list and redraws,
 * and rows are inflated through ProfileAdapter's ViewHolder.
 */
package com.albelix.v2.preferences;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.profilelist.ProfileAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the preferences screen: one titled row per item of the observed preference list; a
 * tap goes to the screen. Its rows are the profile list's (ProfileAdapter).
 */
public final class PreferencesAdapter extends RecyclerView.Adapter<ViewHolder> {

    /** The screen that a tapped row is reported to. */
    public interface ItemClickListener {
        void onPreferenceItemClick(PreferenceItem item);
    }

    private final ItemClickListener listener;
    public List<PreferenceItem> items = new ArrayList<>();

    public PreferencesAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the rows with a new list (null clears them). */
    public void setData(List<PreferenceItem> items) {
        // The caller's list is kept itself, not copied, so changes the caller makes to it later
        // appear only after the next notify.
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PreferenceItem item = items.get(position);
        holder.title.setText(item.title);
        // Set on every bind because a recycled holder still carries the listener of its previous
        // row; the lambda captures this position's item.
        holder.itemView.setOnClickListener(view -> listener.onPreferenceItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
