package com.albelix.mfClass;

import android.content.Intent;
import android.view.View;

import adapters.BookingListAdapter;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.module.MFBookingModule;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;
import com.albelix.utils.ViewPositionListener;
import org.parceler.Parcels;

/**
 * Position-click and flash-message callback for {@link MFBookingsListViewActivity}.
 */
public final class BookingItemClickListener implements ViewPositionListener, FlashMessageListener {

    public final MFBookingsListViewActivity activity;

    public BookingItemClickListener(MFBookingsListViewActivity activity) {
        this.activity = activity;
    }

    // Retry button: hide the flash message.
    @Override
    public void onFlashMessage(FlashMessage source) {
        this.activity.flashMessage.hide(true);
    }

    // Fired when a booking row is tapped; opens its detail when navigation is available.
    @Override
    public void onPositionClicked(int position, View view) {
        BookingListAdapter adapter = this.activity.bookingAdapter;
        MFScheduleItem item = null;
        try {
            // A bad position is ignored here, so item stays null and no detail is opened.
            item = (MFScheduleItem)adapter.items.get(position);
        } catch (Exception ignored) {
        }
        if (item != null && item.detailNavigationAvailable) {
            Intent intent = new Intent(activity, MFActivityScheduleDetail.class);
            intent.putExtra("detail_view_article_id", item.id);
            // The module is wrapped as a parcel under the key the detail screen reads.
            intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(MFBookingModule.class, this.activity.getBookingModule()));
            // Request code 14 identifies the detail result in onActivityResult.
            this.activity.startActivityForResult(intent, 14);
        }
    }
}
