/*
 * Caches the views of a list row made of a container, a title, a view-all label and a chip group.
 * The constructor looks them up by id once, so binding code can reuse them. It also keeps the
 * SectionedListAdapter passed in as owner.
 */
package app.schedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.playlist.SectionedListAdapter;

import com.google.android.material.chip.ChipGroup;
import com.albelix.abbeycroftleisure.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ChipGroupViewHolder extends ViewHolder {
    public final LinearLayout container;
    public final TextView title;
    public final TextView viewAll;
    public final SectionedListAdapter owner;
    public final ChipGroup chipGroup;

    public ChipGroupViewHolder(SectionedListAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        container = itemView.findViewById(R.id.container);
        chipGroup = itemView.findViewById(R.id.chipGroup);
        title = itemView.findViewById(R.id.title);
        viewAll = itemView.findViewById(R.id.view_all);
    }
}
