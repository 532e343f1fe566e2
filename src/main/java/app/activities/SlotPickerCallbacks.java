/*
 * Listens for a slot-availability request on behalf of SingleDaySlotPickerActivity. Each outcome
 * is wrapped in a GsResponseTask and run on the activity's UI thread.
 */
package app.activities;

import com.albelix.gsActivity.SingleDaySlotPickerActivity;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import response.AvailabilityResponseHandler;
import timeslot.SlotAvailabilityListener;

/**
 * Hands both request outcomes to the UI thread through GsResponseTask: mode 8 for failure,
 * mode 7 for success.
 */
public final class SlotPickerCallbacks implements SlotAvailabilityListener, RequestCallback {
    public final SingleDaySlotPickerActivity activity;

    public SlotPickerCallbacks(SingleDaySlotPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {
        GsResponseTask manager = new GsResponseTask(this, error, request, 8);
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so handling always happens where views may be touched.
        this.activity.runOnUiThread(manager);
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object data) {
        // Success data must be an AvailabilityResponseHandler, otherwise this cast throws before
        // anything reaches the UI thread.
        AvailabilityResponseHandler handler = (AvailabilityResponseHandler) data;
        GsResponseTask manager = new GsResponseTask(this, handler, request, 7);
        this.activity.runOnUiThread(manager);
    }
}
