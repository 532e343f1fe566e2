/*
 * Posts a UI-thread task for each request result on the schedule-detail screen, chosen by kind.
 * Kind 0 expects a WaitlistRequest response, 2 a GetReservationRequest, 3 a list, and any other
 * kind, 1 included, a GetGroupMembersRequest. On failure, kinds 0 and 2 go to
 * LegendResponseHandler with codes 2 and 7, and the others go to their own failure tasks. The
 * object also serves as a flash message listener that hides the screen's flash message and
 * refreshes the detail views.
 */
package app.dispatch;

import com.albelix.legend.AddToWaitlistSuccessTask;
import com.albelix.legend.ContactGroupMembersFailureTask;
import com.albelix.legend.ContactGroupMembersSuccessTask;
import com.albelix.legend.ContactsReservationsFailureTask;
import com.albelix.legend.ContactsReservationsSuccessTask;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;
import app.legend.api.GetGroupMembersRequest;
import app.legend.api.GetReservationRequest;
import app.legend.api.WaitlistRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

import java.util.ArrayList;

// Second shared callback for the schedule-detail flow. 4 distinct results.
public final class ScheduleDetailsCallbacksTwo implements RequestCallback, FlashMessageListener {
    public final int kind;
    public final LegendActivityScheduleDetails activity;
    public ScheduleDetailsCallbacksTwo(LegendActivityScheduleDetails a, int k) { kind = k; activity = a; }

    /**
     * Only the failure task is chosen here; the error and the request pass through unchanged.
     */
    @Override public void onRequestFailed(BaseRequest req, ApiError error) {
        switch (kind) {
            case 0: {
                LegendResponseHandler task = new LegendResponseHandler(this, error, req, 2);
                activity.runOnUiThread(task);
                break;
            }
            case 2: {
                LegendResponseHandler task = new LegendResponseHandler(this, error, req, 7);
                activity.runOnUiThread(task);
                break;
            }
            case 3: {
                ContactsReservationsFailureTask task = new ContactsReservationsFailureTask(this, req, error);
                activity.runOnUiThread(task);
                break;
            }
            // Kind 1 has no case, so it shares the group-members failure path with every other
            // unlisted kind.
            default: {
                ContactGroupMembersFailureTask task = new ContactGroupMembersFailureTask(this, req, error);
                activity.runOnUiThread(task);
                break;
            }
        }
    }

    // FlashMessageListener.
    @Override public void onFlashMessage(FlashMessage msg) {
        // The message argument is not read. It is the screen's own flashMessage that gets hidden,
        // with true passed to hide, before the detail views are rebuilt.
        LegendActivityScheduleDetails details = activity;
        details.flashMessage.hide(true);
        details.updateDetailViews();
    }

    /**
     * As with failures, kind 1 and any unlisted kind fall to the default branch, whose cast
     * expects a GetGroupMembersRequest.
     */
    @Override public void onRequestSucceeded(BaseRequest req, Object resp) {
        switch (kind) {
            case 0: {
                WaitlistRequest w = (WaitlistRequest) resp;
                AddToWaitlistSuccessTask task = new AddToWaitlistSuccessTask(this, req, w);
                activity.runOnUiThread(task);
                break;
            }
            case 2: {
                GetReservationRequest rev = (GetReservationRequest) resp;
                // Kind 2 uses LegendResponseHandler for success as well: it passes the reservation
                // response with code 6, where its failure path passes the error with code 7.
                LegendResponseHandler task = new LegendResponseHandler(this, rev, req, 6);
                activity.runOnUiThread(task);
                break;
            }
            case 3: {
                // Only the raw ArrayList type is checked; its elements are not checked here.
                ArrayList arr = (ArrayList) resp;
                ContactsReservationsSuccessTask task = new ContactsReservationsSuccessTask(this, arr, req);
                activity.runOnUiThread(task);
                break;
            }
            default: {
                GetGroupMembersRequest gr = (GetGroupMembersRequest) resp;
                ContactGroupMembersSuccessTask task = new ContactGroupMembersSuccessTask(this, gr, req);
                activity.runOnUiThread(task);
                break;
            }
        }
    }
}
