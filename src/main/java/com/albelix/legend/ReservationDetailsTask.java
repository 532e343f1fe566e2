/*
 * Applies fetched reservation details to the schedule-details screen, which it reaches through the
 * callbacks. It swaps in the fetched item, marks the data as loaded, refreshes the views and
 * resumes the task queue. Last, it records a success event built from the new item and the
 * request.
 */
package com.albelix.legend;

import com.albelix.legend.LegendActivityScheduleDetails.TaskType;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import app.legend.api.GetReservationRequest;
import app.dispatch.ScheduleDetailsCallbacks;
import accounts.CommonUtils;
import request.BaseRequest;

public final class ReservationDetailsTask implements Runnable {
    public final ScheduleDetailsCallbacks handler;
    public final GetReservationRequest reservation;
    public final BaseRequest request;

    public ReservationDetailsTask(ScheduleDetailsCallbacks scheduleDetailsCallbacks, GetReservationRequest getReservationRequest, BaseRequest baseRequest) {
        this.handler = scheduleDetailsCallbacks;
        this.reservation = getReservationRequest;
        this.request = baseRequest;
    }

    @Override
    public final void run() {
        LegendActivityScheduleDetails details = this.handler.details;
        // ReservationDetails leaves the queue first, so processTaskQueue later in this method
        // moves on to the other tasks.
        details.pendingTasks.remove(TaskType.ReservationDetails);
        LegendScheduleItem scheduleItem = details.scheduleItem;
        // The slot from the item already shown is copied onto the fetched item before the swap, so
        // it survives the replacement. The fetched reservation must carry a non-null item.
        if (scheduleItem != null) {
            this.reservation.scheduleItem.setSlot(scheduleItem.getSlot());
        }

        details.scheduleItem = this.reservation.scheduleItem;
        // The screen counts as loaded and progress is hidden before the views are rebuilt from the
        // new item.
        details.dataLoaded = true;
        details.hideProgress();
        details.updateDetailViews();
        details.processTaskQueue();
        AnalyticsEventRecorder recorder = details.createTrackingEvent((app.legend.api.BaseRequest) request);
        recorder.putHeadParam(AnalyticsEvent.LEGEND_GET_RESERVATION_DETAILS_SUCCESS.getValue(), "eventType");
        if (details.scheduleItem != null && details.scheduleItem.getId() != null) {
            recorder.putHeadParam(details.scheduleItem.getId(), "sourceId");
            LegendScheduleBaseActivity.addItemDetailsToEvent(details.scheduleItem, request, recorder);
        } else {
            recorder.putHeadParam(details.articleId, "sourceId");
        }
        recorder.putResponseParam(request.deadline, "duration");
        recorder.putResponseParam(request.url, "url");
        CommonUtils.configureFlags(recorder, "success", true, 200, "httpStatus");

    }
}
