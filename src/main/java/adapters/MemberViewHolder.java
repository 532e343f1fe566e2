/*
 * Holds the views of one member row together with the MemberAdapter that created it, so
 * MemberClickListener can reach the shared counters and offer through the holder. onBindViewHolder
 * shows counterView only on guest rows and writes the ticket count into guestCountView.
 */
package adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class MemberViewHolder extends ViewHolder {
    /**
     * Shared by all rows; the listeners update its usedSpaces and noSpaceShown through this
     * reference.
     */
    public final MemberAdapter adapter;
    public final View counterView;
    public final Button minusButton;
    public final TextView memberName;
    public final Button plusButton;
    public final TextView guestCountView;
    public final ImageView selectionIcon;
    public final View guestDetailsContainer;

    public MemberViewHolder(MemberAdapter memberAdapter, View view) {
        super(view);
        this.adapter = memberAdapter;
        this.memberName = (TextView) view.findViewById(R.id.legend_member_name);
        this.plusButton = (Button) view.findViewById(R.id.plus_button);
        this.minusButton = (Button) view.findViewById(R.id.minus_button);
        this.guestCountView = (TextView) view.findViewById(R.id.guest_count);
        this.selectionIcon = (ImageView) view.findViewById(R.id.selection_icon);
        this.guestDetailsContainer = view.findViewById(R.id.guest_details_container);
        this.counterView = view.findViewById(R.id.counter);
    }
}
