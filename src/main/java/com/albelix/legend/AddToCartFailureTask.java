/*
 * Runnable that handles a failed add-to-cart request on the attendee selection screen. It stops if
 * the screen is finishing or destroyed. Otherwise it hides loading, drops every queued action,
 * sets result code 42 and shows the error. It then records a failure analytics event tagged with
 * the class or activity type, item details, error fields and the cart identifier.
 */
package com.albelix.legend;

import android.content.Intent;

import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import lottie.cache.NetworkCache;
import request.ApiError;
import request.BaseRequest;

/**
 * Add to cart task failure
 */
public final class AddToCartFailureTask implements Runnable{

    /**
     * The owner field must be a LegendAttendeeSelectionActivity, because run casts it without
     * checking.
     */
    public final NetworkCache holder;
    public final ApiError result;

    public final BaseRequest request;

    public AddToCartFailureTask(NetworkCache holder, ApiError result,BaseRequest request){
        this.holder = holder;
        this.result = result;

        this.request = request;
    }

    @Override
    public void run() {
        LegendAttendeeSelectionActivity activity = (LegendAttendeeSelectionActivity) holder.owner;

        // Do not continue if the activity is destroyed or is destroying or is finishing
        if(activity.isFinishing() || activity.isDestroyed()) return;

        activity.hideLoading();

        // Clearing pendingActions stops the remaining queued steps from running after this
        // failure.
        activity.pendingActions.clear();
        activity.setResult(42, new Intent());
        activity.showErrorDialog(result);

        // track error
        AnalyticsEventRecorder eventRecoder = activity.createTrackingEvent((app.legend.api.BaseRequest) request);
        if(activity.itemType == LegendActivityScheduleDetails.DetailType.CLASS) {
            eventRecoder.putHeadParam(AnalyticsEvent.LEGEND_ADD_CLASS_TO_CART_FAILURE.getValue(),
                    "eventType");
        }
        else{

            eventRecoder.putHeadParam(AnalyticsEvent.LEGEND_ADD_ACTIVITY_TO_CART_FAILURE.getValue(),
                    "eventType");
        }
        // sourceId and item details are added only when the schedule item and its id are present;
        // the error fields and cartId are added regardless.
        if(activity.scheduleItem != null && activity.scheduleItem.getId() != null) {
            eventRecoder.putHeadParam(activity.scheduleItem.getId(), "sourceId");
            LegendScheduleBaseActivity.addItemDetailsToEvent(activity.scheduleItem, request, eventRecoder);
        }
        eventRecoder.putErrorParams(result);
        eventRecoder.putHeadParam(
                activity.sessionConfig.identifier, "cartId");

        eventRecoder.sendEvent();

        eventRecoder.submitRecordsAsync();
    }
}
