/*
 * Adapts request callbacks for a schedule-details screen into runnables posted to that screen's UI
 * thread, with the kind fixed at construction choosing the runnable and its action code. Kind 0
 * sends a failure to a BLBookErrorRunnable and a success, cast to BookSessionCall, to a
 * CallbackRunnable with code 2. Any other kind sends a failure with code 5 and a success, cast to
 * SessionDetailCall, with code 4.
 */
package app.bookingui;

import com.albelix.blClass.BLActivityScheduleDetails;
import com.albelix.blClass.BLBookErrorRunnable;

import booking.api.BookSessionCall;
import booking.api.SessionDetailCall;
import app.booking2.CallbackRunnable;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class ActivityHolder implements RequestCallback {
    public ActivityHolder(BLActivityScheduleDetails screen, int action) {
        super();
        this.kind = action;
        this.screen = screen;
    }

    /** The kind. */
    public final int kind;

    /** The screen. */
    public final BLActivityScheduleDetails screen;

    @Override
    public void onRequestFailed(final BaseRequest bookSessionCallRequest, final ApiError apiError) {
        // Each branch posts its work through runOnUiThread instead of acting here, so the screen
        // is touched only from its UI thread.
        switch (this.kind){
            case 0: {
                BLBookErrorRunnable blBookErrorRunnable = new BLBookErrorRunnable(this, apiError, bookSessionCallRequest);
                this.screen.runOnUiThread(blBookErrorRunnable);
                return;
            }
            default:{
                CallbackRunnable callbackRunnable = new CallbackRunnable(this, apiError, bookSessionCallRequest, 5);
                this.screen.runOnUiThread(callbackRunnable);
                return;
            }
        }
    }

    @Override
    public void onRequestSucceeded(final BaseRequest bookSessionCallRequest, final Object bookSessionCall) {
        // The cast relies on kind matching the request that was issued: a result of another type
        // throws ClassCastException here, before anything is posted.
        switch (this.kind){
            case 0:{
                CallbackRunnable tr = new CallbackRunnable(this, (BookSessionCall)bookSessionCall, bookSessionCallRequest, 2);
                this.screen.runOnUiThread(tr);
                return;
            }
            default:{
                CallbackRunnable tr = new CallbackRunnable(this, (SessionDetailCall)bookSessionCall, bookSessionCallRequest, 4);
                this.screen.runOnUiThread(tr);
                return;
            }
        }
    }
}
