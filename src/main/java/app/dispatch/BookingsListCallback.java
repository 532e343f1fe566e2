/*
 * Receives the result of the bookings list request and passes it to the activity's UI thread as a
 * success or failure task through runOnUiThread. As a flash message listener, it hides the
 * progress wheel and then hides the flash message.
 */
package app.dispatch;

import com.albelix.legend.MyBookingsListFailureTask;
import com.albelix.legend.MyBookingsListViewActivity;
import com.albelix.legend.MyBookingsListSuccessTask;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;

import java.util.ArrayList;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class BookingsListCallback implements RequestCallback, FlashMessageListener {

    public final MyBookingsListViewActivity activity;

    public BookingsListCallback(MyBookingsListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        // The failure task receives this callback along with the error and the request that
        // produced it.
        MyBookingsListFailureTask mbFailure = new MyBookingsListFailureTask(this, apiError,baseRequest);
        activity.runOnUiThread(mbFailure);
    }

    @Override
    public void onFlashMessage(FlashMessage flashMessage) {
        MyBookingsListViewActivity t = activity;
        try {
            // Any exception from hiding the progress wheel is swallowed, so the flash message is
            // still hidden afterwards.
            t.hideProgressWheel();
        } catch (Exception e) {

        }
        t.flashMessage.hide(true);
    }

    @Override
    public void onRequestSucceeded(BaseRequest baseRequest, Object object) {
        // The response must be an ArrayList; any other type throws ClassCastException here, before
        // a task is posted.
        ArrayList res = (ArrayList) object;
        MyBookingsListSuccessTask mbSuccess = new MyBookingsListSuccessTask(this, res, baseRequest);
        activity.runOnUiThread(mbSuccess);
    }
}
