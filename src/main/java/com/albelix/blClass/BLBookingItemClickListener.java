/*
 * Opens the schedule details screen for a tapped row of the bookings list. The extras are the
 * row's item, the activity's module and the BL_MY_BOOKINGS source. The screen is started for
 * result with request code 14, which BLMyBookingsViewActivity.onActivityResult handles by
 * reloading bookings.
 */
package com.albelix.blClass;

import android.content.Intent;
import android.view.View;

import com.albelix.blClass.model.BLScheduleItem;
import com.albelix.module.BLModule;
import com.albelix.utils.ViewPositionListener;

import adapters.BookingListAdapter;

import org.parceler.Parcels;

public final class BLBookingItemClickListener implements ViewPositionListener {
    public final BLMyBookingsViewActivity activity;

    public BLBookingItemClickListener(BLMyBookingsViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositionClicked(final int n, final View view) {
        final BLMyBookingsViewActivity activity = this.activity;
        final BookingListAdapter adapter = activity.adapter;
        BLScheduleItem item = null;
        // An out-of-range position or a non-BLScheduleItem element is caught, so item stays null
        // and a null item is wrapped into the extra.
        try {
            item = (BLScheduleItem) adapter.items.get(n);
        } catch (Exception exc) {}
        final Intent intent = new Intent(activity, BLActivityScheduleDetails.class);
        intent.putExtra("BLScheduleItem_PARCEL_KEY", Parcels.wrap(BLScheduleItem.class, item));
        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(BLModule.class, activity.getBlModule()));
        intent.putExtra("from", BLActivityScheduleDetails.ListSource.BL_MY_BOOKINGS);
        activity.startActivityForResult(intent, 14);
    }
}
