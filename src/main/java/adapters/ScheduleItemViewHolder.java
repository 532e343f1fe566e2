/*
 * Holds a schedule list row's title, description and trainer text views, found once by id,
 * together with the SectionAdapter the row belongs to. It binds nothing itself and handles no
 * clicks.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;

import app.playlist.SectionAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class ScheduleItemViewHolder extends RecyclerView.ViewHolder {
    public final SectionAdapter adapter;
    public final TextView title;
    public final TextView description;
    public final TextView trainer;

    public ScheduleItemViewHolder(SectionAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.title = view.findViewById(R.id.mf_schedule_list_item_title);
        this.description = view.findViewById(R.id.mf_schedule_list_item_desc);
        this.trainer = view.findViewById(R.id.mf_schedule_list_item_trainer);
    }
}
