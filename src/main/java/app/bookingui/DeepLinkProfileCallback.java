/*
 * Routes the outcome of a request to the UI thread of the screen it was built with, and kind picks
 * the runnable. Kind 0 posts a success to BLShareRunnable and a failure to
 * BLDeepLinkErrorRunnable. Every other kind posts a success to DispatchTask and a failure to
 * CallbackRunnable. Each runnable receives this callback, so it can reach the screen through the
 * public fields.
 */
package app.bookingui;

import com.albelix.blClass.BLActivityScheduleDetails;
import com.albelix.blClass.BLDeepLinkErrorRunnable;
import com.albelix.blClass.BLShareRunnable;
import com.albelix.splash.DeepLinkInfo;

import app.booking2.CallbackRunnable;
import app.executor.DispatchTask;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class DeepLinkProfileCallback implements RequestCallback {

    /** The kind. */
    public final int kind;

    /** The screen. */
    public final BLActivityScheduleDetails screen;

    public DeepLinkProfileCallback(final BLActivityScheduleDetails screen, final int action) {
        super();
        this.kind = action;
        this.screen = screen;
    }

    @Override
    public void onRequestFailed(final BaseRequest cancelBookingCallRequest, final ApiError apiError) {
        switch (this.kind){
            case 0: {
                BLDeepLinkErrorRunnable blBookErrorRunnable = new BLDeepLinkErrorRunnable(this, apiError);
                this.screen.runOnUiThread(blBookErrorRunnable);
                return;
            }
            default:{
                // Any nonzero kind, negative ones included, takes this path; the runnable gets the
                // error, the request and a fixed 9.
                CallbackRunnable callbackRunnable = new CallbackRunnable(this, apiError, cancelBookingCallRequest, 9);
                this.screen.runOnUiThread(callbackRunnable);
                return;
            }
        }
    }

    @Override
    public void onRequestSucceeded(final BaseRequest cancelBookingCallRequest, final Object cancelBookingCall) {
        switch (this.kind){
            case 0:{
                // Kind 0 expects a DeepLinkInfo result; any other type throws ClassCastException
                // on the calling thread before anything is posted.
                BLShareRunnable blShareRunnable = new BLShareRunnable(this, (DeepLinkInfo)cancelBookingCall);
                this.screen.runOnUiThread(blShareRunnable);
                return;
            }
            default:{
                DispatchTask dt = new DispatchTask(5, this, cancelBookingCallRequest);
                this.screen.runOnUiThread(dt);
                return;
            }
        }
    }
}
