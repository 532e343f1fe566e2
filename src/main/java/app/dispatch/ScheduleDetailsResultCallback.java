/*
 * Turns results of a group of schedule-detail requests into UI-thread tasks, chosen by kind. Kind
 * 0 expects a CancelOrderRequest response, 1 an AcknowledgeRequest, 2 a list, and any other an
 * OrderItemRequest. On failure, kinds 0 and 1 go to LegendResponseHandler with codes 3 and 4, and
 * kind 2 and the rest go to their own failure tasks. Each task receives this object and reaches
 * the activity through its details field.
 */
package app.dispatch;

import app.legend.api.AcknowledgeRequest;
import app.legend.api.CancelOrderRequest;
import app.legend.api.OrderItemRequest;
import com.albelix.legend.ScheduleDetailsAddToCartFailureTask;
import com.albelix.legend.ScheduleDetailsAddToCartSuccessTask;
import com.albelix.legend.CancelOrderSuccessTask;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.MyBookingsFailureTask;
import com.albelix.legend.MyBookingsSuccessTask;
import com.albelix.legend.RemoveFromWaitListTask;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

import java.util.ArrayList;

// Shared result callback for the schedule-detail booking actions.
public final class ScheduleDetailsResultCallback implements RequestCallback {
    public final int kind;
    public final LegendActivityScheduleDetails details;
    public ScheduleDetailsResultCallback(LegendActivityScheduleDetails d, int k) { kind = k; details = d; }

    /**
     * Across the three schedule-detail callbacks, each LegendResponseHandler code from 1 to 10 is
     * used by exactly one branch; 3 and 4 belong to this class.
     */
    @Override public final void onRequestFailed(BaseRequest req, ApiError error) {
        switch (kind) {
            case 0: {
                LegendResponseHandler task = new LegendResponseHandler(this, error, req, 3);
                details.runOnUiThread(task);
                break;
            }
            case 1: {
                LegendResponseHandler task = new LegendResponseHandler(this, error, req, 4);
                details.runOnUiThread(task);
                break;
            }
            case 2: {
                MyBookingsFailureTask task = new MyBookingsFailureTask(this, req, error);
                details.runOnUiThread(task);
                break;
            }
            default: {
                ScheduleDetailsAddToCartFailureTask task = new ScheduleDetailsAddToCartFailureTask(this, req, error);
                details.runOnUiThread(task);
                break;
            }
        }
    }

    /**
     * Kinds 0 and 1 only check the response type through the cast, and their tasks get the request
     * alone. A response of the wrong type throws before any task is posted.
     */
    @Override public final void onRequestSucceeded(BaseRequest req, Object resp) {
        switch (kind) {
            case 0: {
                CancelOrderRequest c = (CancelOrderRequest) resp;
                CancelOrderSuccessTask task = new CancelOrderSuccessTask(this, req);
                details.runOnUiThread(task);
                break;
            }
            case 1: {
                AcknowledgeRequest a = (AcknowledgeRequest) resp;
                RemoveFromWaitListTask task = new RemoveFromWaitListTask(this, req);
                details.runOnUiThread(task);
                break;
            }
            case 2: {
                ArrayList arr = (ArrayList) resp;
                MyBookingsSuccessTask task = new MyBookingsSuccessTask(this, arr, req);
                details.runOnUiThread(task);
                break;
            }
            // Kind 3 and any other value end up here, so a kind without its own case is handled as
            // an OrderItemRequest result.
            default: {
                OrderItemRequest oir = (OrderItemRequest) resp;
                ScheduleDetailsAddToCartSuccessTask task = new ScheduleDetailsAddToCartSuccessTask(this, oir, req);
                details.runOnUiThread(task);
                break;
            }
        }
    }
}
