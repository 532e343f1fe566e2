/*
 * Runs on the schedule-details screen when adding the item to the cart fails. It hides the
 * progress and reloads the session for code 1013 unless that was already done. It then shows the
 * error dialog and builds a failure event, tagged as class or activity, with the item, error and
 * cart id.
 */
package com.albelix.legend;

import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import app.dispatch.ScheduleDetailsResultCallback;
import request.ApiError;
import request.BaseRequest;

/**
 * Handles a failed add to cart. It may reload the session, shows the error and logs the failure.
 */
public final class ScheduleDetailsAddToCartFailureTask implements Runnable {
    public final ScheduleDetailsResultCallback holder;
    public final ApiError error;
    public final BaseRequest request;

    public ScheduleDetailsAddToCartFailureTask(ScheduleDetailsResultCallback holder, BaseRequest request, ApiError error) {
        this.holder = holder;
        this.error = error;
        this.request = request;
    }

    @Override
    public void run() {
        LegendActivityScheduleDetails d = holder.details;
        d.hideProgress();
        // Code 1013 reloads the session only once; hasReloadedSession stops it from looping.
        if (error.getCode() == 1013 && !d.hasReloadedSession()) {
            d.reloadSession();
        }
        // The error is shown even when a reload was started.
        d.showErrorDialog(error);
        AnalyticsEventRecorder event = d.createTrackingEvent((app.legend.api.BaseRequest) request);
        // Anything that is not CLASS, ACTIVITY included, is logged as the activity failure event.
        if (d.detailType == LegendActivityScheduleDetails.DetailType.CLASS) {
            event.putHeadParam(AnalyticsEvent.LEGEND_ADD_CLASS_TO_CART_FAILURE.getValue(), "eventType");
        } else {
            event.putHeadParam(AnalyticsEvent.LEGEND_ADD_ACTIVITY_TO_CART_FAILURE.getValue(), "eventType");
        }
        // A missing item or id only drops sourceId and the item details; the event is still built
        // and sent.
        if (d.scheduleItem != null && d.scheduleItem.getId() != null) {
            event.putHeadParam(d.scheduleItem.getId(), "sourceId");
            LegendScheduleBaseActivity.addItemDetailsToEvent(d.scheduleItem, request, event);
        }
        event.putErrorParams(error);
        // This needs orderInfo to be set, or it throws.
        event.putHeadParam(d.orderInfo.identifier, "cartId");
        event.sendEvent();
        // The AddToCart task is not removed here, so the queue does not go on from this path.
        event.submitRecordsAsync();
    }
}
