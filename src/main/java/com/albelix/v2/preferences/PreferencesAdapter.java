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
 * The rows of the preferences screen: one titled row per item of the observed preference list; a
 * tap goes to the screen.
 */
public final class PreferencesAdapter extends RecyclerView.Adapter<PreferencesAdapter.ViewHolder> {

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
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_item_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PreferenceItem item = items.get(position);
        holder.title.setText(item.title);
        holder.itemView.setOnClickListener(view -> listener.onPreferenceItemClick(item));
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
