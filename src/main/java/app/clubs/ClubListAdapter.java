/*
 * Shows a list of club models as swipeable rows. onCreateViewHolder inflates the row layout and
 * caches its child views in a ClubViewHolder. onBindViewHolder fills the name and a "city, street"
 * line, shows the tick only for the configured default club, and attaches trash and container
 * click listeners. The clubs and fragment fields are public and set by callers, and
 * ItemClickListener kind 0 removes entries from clubs and notifies this adapter.
 */
package app.clubs;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.material3.v6_2;
import androidx.fragment.app.FragmentActivity;

import app.config.AppConfig;
import club.ClubModel;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.selection.SelectionBase;

import com.albelix.abbeycroftleisure.R;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public final class ClubListAdapter extends SelectionBase {

    /**
     * Raw list of ClubModel; a null list is reported as zero items.
     */
    public ArrayList clubs;
    public FragmentActivity fragment;

    @Override
    public final int getItemCount() {
        // If clubs is null, size() throws NullPointerException, which is caught and turned into 0.
        int result;
        try {
            result = clubs.size();
        } catch (final NullPointerException e) {
            result = 0;
        }
        return result;
    }

    @Override
    public final long getItemId(final int position) {
        // Ids are plain positions, so a row's id changes when a row above it is removed.
        return position;
    }

    @Override
    public final void onBindViewHolder(final ViewHolder holder, final int position) {
        final ClubViewHolder mHolder = (ClubViewHolder) holder;
        final ImageView tickIcon = mHolder.tickIcon;
        ClubModel club = null;
        try {
            club = (ClubModel) clubs.get(position);
        } catch (final Exception e) {
        }
        // Shows the tick only when this club's id equals the app's default club id; GONE hides it
        // without keeping its layout space.
        if (club.id == AppConfig.getInstance().getDefaultClubId()) {
            tickIcon.setVisibility(View.VISIBLE);
        } else {
            tickIcon.setVisibility(View.GONE);
        }
        try {
            mHolder.title.setText(club.getName());
            // Joins the non-null parts with ", ": city A and street B give "A, B", city only gives
            // "A", and both null give an empty line.
            final ArrayList<String> strings = new ArrayList<String>();
            if (club.getCity() != null) {
                strings.add(club.getCity());
            }
            if (club.getStreet() != null) {
                strings.add(club.getStreet());
            }
            final String joinedString = TextUtils.join(", ", strings);
            mHolder.description.setText(joinedString);
        } catch (final NullPointerException npe) {
        }
        // The trash button gets kind 0 with this bound position, which ItemClickListener handles
        // as removing the club.
        mHolder.trashButton.setOnClickListener(new ItemClickListener(position,0, this));
        mHolder.container.setOnClickListener(new ClubActionClickListener(0, this, club));
        // Registers the row with the shared state for this position; this is the same state whose
        // closeAllItems the removal handler calls.
        this.state.bind(position, mHolder.itemView);
    }

    @Override
    public final ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View containingView = v6_2.e(parent, R.layout.club_list_item, parent, false);
        final ClubViewHolder holder = new ClubViewHolder(containingView);
        final SwipeLayout mSwipeLayout = (SwipeLayout) containingView.findViewById(R.id.swipe);
        holder.title = (TextView) containingView.findViewById(R.id.club_list_item_title);
        holder.description = (TextView) containingView.findViewById(R.id.club_list_item_desc);
        holder.container = (LinearLayout) containingView.findViewById(R.id.item_container);
        holder.trashButton = (ImageButton) containingView.findViewById(R.id.trash);
        holder.tickIcon = (ImageView) containingView.findViewById(R.id.tick_icon);
        return holder;
    }
}
