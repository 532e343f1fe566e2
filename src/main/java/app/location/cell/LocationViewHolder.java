/*
 * Shows one location in a list and opens its detail view when the row is tapped. The whole item
 * view is the click target. The location that opens is whatever was last assigned to the public
 * location field.
 */
package app.location.cell;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.albelix.abbeycroftleisure.R;
import com.albelix.locationFinder.Location;
import com.albelix.locationFinder.LocationDetailView;

import app.playlist.SectionAdapter;

import androidx.recyclerview.widget.RecyclerView;

public final class LocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

//////////////////////////////
// Properties
//////////////////////////////

    public final TextView titleView;

    public final TextView addressView;

    public final TextView distanceView;

    /**
     * Not assigned in this class; onClick passes its current value to the detail view.
     */
    public Location location;

    /**
     * Supplies the host from which the detail view is launched.
     */
    public final SectionAdapter listener;

//////////////////////////////
// Lifecycle
//////////////////////////////

    public LocationViewHolder(SectionAdapter listener, View itemView) {
        super(itemView);

        this.listener = listener;
        itemView.setOnClickListener(this);

        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.addressView = (TextView) itemView.findViewById(R.id.address);
        this.distanceView = (TextView) itemView.findViewById(R.id.distance);
    }

//////////////////////////////
// Events
//////////////////////////////

    @Override
    public void onClick(View view) {
        // Uses the location set at bind time; the listener's host must be an FragmentActivity or the cast
        // throws.
        LocationDetailView.launch((FragmentActivity) listener.host, location);
    }
}
