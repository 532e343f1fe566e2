/*
 * Binds a list of ProfileItem rows into single-title cells and forwards taps to a listener.
 * setItems swaps the whole list and rebinds everything. Each bind sets the title from the row's
 * type and attaches a ProfileItemClickHandler, which leads to onChildItemClick, and that passes
 * the item and position on to the listener.
 */
package app.profilelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.profile.ProfileItem;

import com.albelix.abbeycroftleisure.R;
import com.albelix.v2.profile.AppVersionProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the profile screen's list. Each row shows the title of its kind (the version row
 * shows the app version) and reports taps to the screen with the row's position.
 */
public final class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ViewHolder> {

    public final ProfileItemClickListener listener;
    /**
     * Starts empty, so getItemCount works before setItems is called.
     */
    public List<ProfileItem> items = new ArrayList<>();

    public ProfileAdapter(ProfileItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ProfileItem> items) {
        // setItems never stores null; a null argument becomes an empty list.
        this.items = items != null ? items : new ArrayList<>();
        // The whole list is rebound, since no finer change is reported.
        notifyDataSetChanged();
    }

    /** A row was tapped: the screen decides what happens from the item's type. */
    public void onChildItemClick(ProfileItem item, int position) {
        listener.onProfileItemClick(item, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProfileItem item = items.get(position);
        switch (item.type) {
            case ACCOUNT:
                holder.title.setText(R.string.menu_accounts);
                break;
            case LOCATIONS:
                holder.title.setText(R.string.menu_my_clubs);
                break;
            case PREFERENCES:
                holder.title.setText(R.string.profile_preferences);
                break;
            case VERSION:
                // A provider is built on each bind of the version row and reads from the row's own
                // context.
                holder.title.setText(new AppVersionProvider(holder.itemView.getContext()).getAppVersionText());
                break;
        }
        // The handler captures the item and this bind's position; a later bind replaces it.
        holder.itemView.setOnClickListener(new ProfileItemClickHandler(this, item, position));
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

        /** A row of profile_item_row, the layout of the profile and preferences lists. */
        public static ViewHolder inflate(ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the row to the parent itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_item_row, parent, false));
        }
    }
}
