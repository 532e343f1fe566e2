/*
 * Receives the schedule-detail screen's request results and posts a task for each onto the
 * activity's UI thread. For RequestCallback results, kind sets the expected response type: 0
 * ConfirmOrderRequest, 1 LegendScheduleItem, 2 GetReservationRequest, 4 BookingOrder, and any
 * other ReservationRequest, each with its own success task. Failures go to LegendResponseHandler
 * with codes 1, 5, 9 or 10, except kind 1, which has GetItemFailureTask. ApiCallback results
 * ignore kind: success posts SwitchRunnable 13 and errors post LegendResponseHandler code 8.
 */
package app.dispatch;

import com.albelix.legend.GetItemFailureTask;
import com.albelix.legend.ConfirmOrderSuccessTask;
import com.albelix.legend.ScheduleDetailsCreateCartSuccessTask;
import com.albelix.legend.GetSessionSuccessTask;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.ReservationDetailsTask;
import com.albelix.legend.ReserveItemSuccessTask;
import com.albelix.legend.modal.BookingOrder;
import com.albelix.legend.modal.LegendScheduleItem;
import app.callback.SwitchRunnable;
import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.legend.api.ConfirmOrderRequest;
import app.legend.api.GetReservationRequest;
import app.legend.api.ReservationRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

// RequestCallback + ApiCallback shared across the schedule-detail booking
// chain. Five distinct results reuse this single callback by specializing
// onRequestFailed / onRequestSucceeded on an inner kind tag.
public final class ScheduleDetailsCallbacks implements RequestCallback, ApiCallback {
    /**
     * Chooses both the expected response type and the task posted for a RequestCallback result.
     * The ApiCallback methods do not read it.
     */
    public final int kind;
    public final LegendActivityScheduleDetails details;
    public ScheduleDetailsCallbacks(LegendActivityScheduleDetails d, int k) { kind = k; details = d; }

    /**
     * Kind 3 has no case, so it takes the default code 10 like any other unlisted kind.
     */
    @Override public void onRequestFailed(BaseRequest req, ApiError error) {
        switch (kind) {
            case 0: {
                LegendResponseHandler task = new LegendResponseHandler(this, error, req, 1);
                details.runOnUiThread(task);
                break;
            }
            case 1: {
                GetItemFailureTask task = new GetItemFailureTask(this, error, req);
                details.runOnUiThread(task);
                break;
            }
            case 2: {
                LegendResponseHandler task = new LegendResponseHandler(this, error, req, 5);
                details.runOnUiThread(task);
                break;
            }
            case 4: {
                LegendResponseHandler task = new LegendResponseHandler(this, error, req, 9);
                details.runOnUiThread(task);
                break;
            }
            default: {
                LegendResponseHandler task = new LegendResponseHandler(this, error, req, 10);
                details.runOnUiThread(task);
                break;
            }
        }
    }

    /**
     * Each branch casts resp to the type its kind expects. If the kind and the response do not
     * match, a ClassCastException is thrown on the calling thread before any task is posted.
     */
    @Override public void onRequestSucceeded(BaseRequest req, Object resp) {
        switch (kind) {
            case 0: {
                ConfirmOrderRequest cfm = (ConfirmOrderRequest) resp;
                ConfirmOrderSuccessTask task = new ConfirmOrderSuccessTask(this, req);
                details.runOnUiThread(task);
                break;
            }
            // Kinds 1, 2 and 4 and the default pass the cast response to their task; kind 0 passes
            // only the request.
            case 1: {
                LegendScheduleItem item = (LegendScheduleItem) resp;
                GetSessionSuccessTask task = new GetSessionSuccessTask(this, item, req);
                details.runOnUiThread(task);
                break;
            }
            case 2: {
                GetReservationRequest rev = (GetReservationRequest) resp;
                ReservationDetailsTask task = new ReservationDetailsTask(this, rev, req);
                details.runOnUiThread(task);
                break;
            }
            case 4: {
                BookingOrder ord = (BookingOrder) resp;
                ScheduleDetailsCreateCartSuccessTask task = new ScheduleDetailsCreateCartSuccessTask(this, ord, req);
                details.runOnUiThread(task);
                break;
            }
            default: {
                ReservationRequest res = (ReservationRequest) resp;
                ReserveItemSuccessTask task = new ReserveItemSuccessTask(this, req, res);
                details.runOnUiThread(task);
                break;
            }
        }
    }

    /**
     * SwitchRunnable code 13 is used for every kind. The response is dropped and only the request
     * goes along.
     */
    @Override public void onSuccess(ApiRequest req, Object resp) {
        SwitchRunnable runnable = new SwitchRunnable(13, this, req);
        details.runOnUiThread(runnable);
    }

    /**
     * ApiCallback errors of every kind use code 8, which none of the RequestCallback branches
     * above use.
     */
    @Override public void onError(ApiRequest req, ApiError error) {
        LegendResponseHandler task = new LegendResponseHandler(this, error, req, 8);
        details.runOnUiThread(task);
    }
}
