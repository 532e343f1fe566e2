/*
 * Routes clicks on the schedule detail screen to the detail activity, using an action code fixed
 * at construction. Code 0 re-runs the spot view action of a booked item. Code 1 shares and code 2
 * adds the item to the calendar. Any other code looks up the favourite state of the item's type.
 */
package com.albelix.mfClass;

import android.view.View;

import com.albelix.mfClass.model.MFBookingStatus;
import com.albelix.mfClass.model.MFScheduleItem;

import app.dispatch.FavouriteActionConsumer;
import favourite.FavouriteService;

public final class ActivityDetailClickListener implements View.OnClickListener{
    public final MFActivityScheduleDetail detail;

    public final int action;
    public ActivityDetailClickListener(final MFActivityScheduleDetail detail, final int n) {
        this.action = n;
        this.detail = detail;
    }

    @Override
    public final void onClick(final View view) {
        // Case order does not matter here. Case 1 comes after default but is still matched
        // directly, so default runs only for codes other than 0, 1 and 2.
        switch (action){
            case 0: {
                    final MFScheduleItem scheduleItem = detail.scheduleItem;
                    // Only booked items act, and any other status ignores the click. Exceptions
                    // from the API call are printed and not rethrown.
                    if (scheduleItem.bookingStatus == MFBookingStatus.BOOKED) {
                        try {
                            this.detail.callScheduleApi(scheduleItem.spotItemCellData.getSpotViewAction(), null);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    break;
                }
                case 2:

                    detail.didClickOnAddToCalender(null);
                    break;
                default: {
                    final MFScheduleItem scheduleItem2 = this.detail.scheduleItem;
                    // Without a schedule item or type there is no id to look up, so the click does
                    // nothing.
                    if (scheduleItem2 != null && scheduleItem2.getType() != null) {
                        final String id = this.detail.scheduleItem.getType().id;
                        // The lookup is asynchronous, and its result is handed to a
                        // FavouriteActionConsumer with code 5 together with the detail screen and
                        // the id.
                        FavouriteService.getByIdAndTypeAsync(id, 2).thenAccept(new FavouriteActionConsumer(5, detail, id));
                        break;
                    }
                    break;
                }
                case 1:
                    detail.didClickOnShareButton(null);
        }
    }
}
