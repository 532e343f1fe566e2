/*
 * Opens the schedule details screen for a tapped entry in the my-bookings list. The clicked
 * position is looked up in the adapter. When that yields a schedule item, the item and the
 * activity's module are wrapped with Parceler and sent with LEGEND_MY_BOOKINGS as the entry
 * source. The result comes back under request code 14.
 */
package com.albelix.legend;

import android.content.Intent;
import android.view.View;

import adapters.MultiViewAdapter;
import com.albelix.legend.modal.LegendOffer;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.module.LegendModule;
import com.albelix.utils.ViewPositionListener;

import org.parceler.Parcels;

public final class MyBookingsItemClickListener implements ViewPositionListener {
    public final MyBookingsListViewActivity activity;

    public MyBookingsItemClickListener(MyBookingsListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionClicked(int menuItemId, View view) {
        MultiViewAdapter adapter = activity.adapter;
        LegendScheduleItem obj = null;
        try {
            // An out-of-range position or a different item type leaves obj null, and the click
            // is then ignored.
            obj = (LegendScheduleItem) adapter.items.get(menuItemId);
        } catch (Exception e) {
        }
        if (obj == null) {
            return;
        }

        Intent intent = new Intent(activity, LegendActivityScheduleDetails.class);
        intent.putExtra("LegendScheduleItem.PARCEL_KEY", org.parceler.Parcels.wrap(LegendScheduleItem.class, obj));
        intent.putExtra("Module_PARCEL_KEY", org.parceler.Parcels.wrap(LegendModule.class, activity.getModule()));
        intent.putExtra("from", LegendActivityScheduleDetails.EntrySource.LEGEND_MY_BOOKINGS);

        // A guest booking passes on only its first offer, and only when it has at least one, so
        // get(0) stays in range.
        if (obj.isGuest && !obj.getOffers().isEmpty()) {
            intent.putExtra("offerFromBookings", (LegendOffer) obj.getOffers().get(0));
        }
        activity.startActivityForResult(
                intent,
                14 // activity's requestCode
        );
    }
}
