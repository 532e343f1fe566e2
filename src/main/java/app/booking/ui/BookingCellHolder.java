/*
 * Holds the title, location, activity-type, container and trash views of one list cell, which the
 * creating adapter assigns after construction.
 */
package app.booking.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BookingCellHolder extends RecyclerView.ViewHolder {
    public TextView activityTypeView;
    public LinearLayout itemContainer;
    public TextView locationView;
    public ImageButton trashButton;
    public TextView titleView;

    public BookingCellHolder(View view) {
        super(view);
    }
}
