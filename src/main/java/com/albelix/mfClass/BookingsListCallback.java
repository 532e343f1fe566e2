/*
 * Receives the bookings-list request result and clears activity.loaded. It then hands the result
 * to a DispatchTask on the UI thread and records analytics on the calling thread. Success posts
 * the list with mode 2, while errors post the request and error with mode 3. onRefresh reloads
 * through loadBookings(false) when swipe-to-refresh fires.
 */
package com.albelix.mfClass;

import androidx.compose.material3.v6_2;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import listeners.FlashListener;
import request.ApiError;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bookings-list request callback for {@link MFBookingsListViewActivity}. Results are handled on
 * the UI thread and recorded as analytics events; a "BookingsNotFound" error code is recorded as a
 * successful list load.
 */
public final class BookingsListCallback implements ApiCallback, FlashListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

    public final MFBookingsListViewActivity activity;

    public BookingsListCallback(MFBookingsListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiRequest request, Object responseObject) {
        // responseObject must be an ArrayList, otherwise the cast throws.
        ArrayList response = (ArrayList) responseObject;
        // loaded is reset before the UI work is posted, so it is already false when DispatchTask
        // runs.
        activity.loaded = false;
        activity.runOnUiThread(new DispatchTask(this, response, request, 2));

        //event
        AnalyticsEventRecorder analyticsEventRecorder = activity.createAnalyticsRecorder();
        v6_2.v(AnalyticsEvent.MF_MY_BOOKINGS_LIST_SUCCESS, analyticsEventRecorder, "eventType", "sourceId", null);
        v6_2.x(analyticsEventRecorder, request, true);
    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        activity.loaded = false;
        activity.runOnUiThread(new DispatchTask(this, request, error, 3));

        // errorCode starts as "" and falls back to "" when the body is missing, is not JSON or
        // lacks "code" (getString throws JSONException), so the comparison below never sees null.
        String errorCode = "";
        if (request.body != null) {
            try {
                errorCode = new JSONObject(request.body.toString()).getString("code");
            } catch (JSONException e) {
                e.printStackTrace();
                errorCode = "";
            }
        }
        //event
        AnalyticsEventRecorder analyticsEventRecorder = activity.createAnalyticsRecorder();
        analyticsEventRecorder.putErrorParams(error);
        analyticsEventRecorder.putResponseInfo(request, false);
        // For BookingsNotFound, the success flag and httpStatus 200 are written after
        // putResponseInfo(request, false), so they are set later than the failure info.
        if (errorCode.equals("BookingsNotFound")) {
            v6_2.v(AnalyticsEvent.MF_MY_BOOKINGS_LIST_SUCCESS, analyticsEventRecorder, "eventType", "sourceId", null);
            analyticsEventRecorder.putResponseParam(Boolean.TRUE, "success");
            analyticsEventRecorder.putResponseParam(200, "httpStatus");
        } else {
            v6_2.v(AnalyticsEvent.MF_MY_BOOKINGS_LIST_FAILED, analyticsEventRecorder, "eventType", "sourceId", null);
        }
        analyticsEventRecorder.sendEvent();
        analyticsEventRecorder.submitRecordsAsync();
    }

    @Override
    public void onRefresh() {
        activity.loadBookings(false);
    }

}
