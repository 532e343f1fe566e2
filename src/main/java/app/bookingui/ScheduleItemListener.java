/*
 * Serves the schedule list in two roles. As the request callback for loading sessions, it posts a
 * failure with code 7 and a success, cast to SessionListCall, with code 6 through a
 * CallbackRunnable on the list's UI thread. As a position listener, it opens the details screen
 * for a tapped item, passing the module and the item as Parcels extras and starting the screen for
 * a result with request code 23.
 */
package app.bookingui;

import android.content.Intent;
import android.view.View;

import com.albelix.blClass.BLActivityScheduleDetails;
import com.albelix.blClass.BLActivityScheduleList;
import com.albelix.blClass.model.BLScheduleItem;
import com.albelix.module.BLModule;
import com.albelix.utils.ViewPositionListener;

import adapters.BookingListAdapter;
import booking.api.SessionListCall;
import app.booking2.CallbackRunnable;
import org.parceler.Parcels;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class ScheduleItemListener implements ViewPositionListener, RequestCallback {
    public final BLActivityScheduleList list;

    public ScheduleItemListener(final BLActivityScheduleList list) {
        super();
        this.list = list;
    }

    @Override
    public void onRequestFailed(final BaseRequest scheduleListRequest, final ApiError apiError) {
        final CallbackRunnable tr = new CallbackRunnable(this, apiError, scheduleListRequest, 7);
        this.list.runOnUiThread(tr);
    }

    @Override
    public void onRequestSucceeded(final BaseRequest scheduleListRequest, final Object schedules) {
        final CallbackRunnable tr = new CallbackRunnable(this, (SessionListCall)schedules, scheduleListRequest, 6);
        list.runOnUiThread(tr);
    }

    @Override
    public void onPositionClicked(final int pos, final View view) {
        BLActivityScheduleList param = this.list;
        BookingListAdapter adapter = param.adapter;
        BLScheduleItem activitySchedule = null;
        // Any failure reading or casting the adapter item, such as a stale position, leaves
        // activitySchedule null, so the tap is ignored.
        try {
            activitySchedule = (BLScheduleItem)adapter.items.get(pos);
        }
        catch (Exception ex) {}
        if (activitySchedule != null) {
            Intent in = new Intent(view.getContext(), BLActivityScheduleDetails.class);
            in.putExtra("Module_PARCEL_KEY", Parcels.wrap(BLModule.class, param.getModule()));
            in.putExtra("BLScheduleItem_PARCEL_KEY", Parcels.wrap(BLScheduleItem.class, activitySchedule));
            param.startActivityForResult(in, 23);
        }
    }
}
