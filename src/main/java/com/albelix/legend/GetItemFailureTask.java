/*
 * Runnable run when loading an item for the schedule details screen fails. It marks data as
 * loaded, hides loading and reloads the session for error code 1013 when the user is not logged
 * in. It then shows the error and records a failure analytics event whose type depends on whether
 * the screen shows an ACTIVITY.
 */
package com.albelix.legend;

import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import app.dispatch.ScheduleDetailsCallbacks;
import request.ApiError;
import request.BaseRequest;

/**
 * Get item failure task.
 */
public final class GetItemFailureTask implements Runnable{

    public final ScheduleDetailsCallbacks holder;
    public final ApiError result;
    public final BaseRequest request;

    public GetItemFailureTask(ScheduleDetailsCallbacks holder, ApiError result,
                       BaseRequest request){
        this.holder = holder;
        this.result = result;
        this.request = request;
    }

    @Override
    public void run() {
        // dataLoaded is set even though the load failed.
        holder.details.dataLoaded = true;
        holder.details.hideLoading();

        // on error code 1013 reset the session if the user is not logged in
        if (result.getCode() == 1013
                && !holder.details.isLoggedIn()) {
            holder.details.reloadSession();
        }

        // With no schedule item loaded, the error goes to a flash message built from the error
        // text and description; when an item is already present, a dialog is used instead.
        if (holder.details.scheduleItem == null) {
            LegendActivityScheduleDetails
                    .showFlashMessage(holder.details, result.getError(), result.getDescription());
        } else {
            // display an error dialog
            holder.details.showErrorDialog(result);
        }

        AnalyticsEventRecorder eventRecoder = holder.details.createTrackingEvent((app.legend.api.BaseRequest) request);
        eventRecoder.putErrorParams(result);
        if(holder.details.detailType == LegendActivityScheduleDetails.DetailType.ACTIVITY){
            eventRecoder.putHeadParam(AnalyticsEvent.LEGEND_ACTIVITY_SLOT_ITEM_FAILURE.getValue(),
                    "eventType");
        }
        else {
            eventRecoder.putHeadParam(AnalyticsEvent.LEGEND_GET_ITEM__ERROR.getValue(),
                    "eventType");
        }

        // sourceId falls back to the screen's articleId when no item id is available, so the event
        // still carries a source.
        if (holder.details.scheduleItem != null && holder.details.scheduleItem.getId() != null) {
            eventRecoder.putHeadParam(holder.details.scheduleItem.getId(), "sourceId");
            LegendScheduleBaseActivity.addItemDetailsToEvent(
                    holder.details.scheduleItem, request, eventRecoder);
        } else {
            eventRecoder.putHeadParam(holder.details.articleId, "sourceId");
        }
        eventRecoder.sendEvent();

        eventRecoder.submitRecordsAsync();
    }
}
