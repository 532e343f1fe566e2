/*
 * Handles a successful reservation on the schedule-details screen. It clears the ReserveItem
 * pending task and records a success analytics event carrying the schedule item id and reservation
 * id. It then shows the order-success dialog, sends the event, resumes the task queue and sets the
 * shared firstFlag.
 */
package com.albelix.legend;

import app.legend.api.ReservationRequest;
import com.albelix.abbeycroftleisure.R;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.FlagHolder;
import app.dispatch.ScheduleDetailsCallbacks;
import request.BaseRequest;

public final class ReserveItemSuccessTask implements Runnable {
    public final ScheduleDetailsCallbacks holder;
    public final BaseRequest request;
    public final ReservationRequest reservation;

    public ReserveItemSuccessTask(ScheduleDetailsCallbacks holder, BaseRequest request, ReservationRequest reservation) {
        this.holder = holder;
        this.request = request;
        this.reservation = reservation;
    }

    @Override
    public void run() {
        LegendActivityScheduleDetails d = holder.details;
        // Nothing is done once the activity is finishing or destroyed: no dialog is shown, no
        // event is sent and ReserveItem stays in pendingTasks.
        if (d.isFinishing() || d.isDestroyed()) {
            return;
        }
        d.pendingTasks.remove(LegendActivityScheduleDetails.TaskType.ReserveItem);
        AnalyticsEventRecorder event = d.createTrackingEvent((app.legend.api.BaseRequest) request);
        event.putHeadParam(AnalyticsEvent.LEGEND_RESERVE_ITEM_SUCCESS.getValue(), "eventType");
        event.putHeadParam(d.scheduleItem.id, "sourceId");
        event.putHeadParam(reservation.reservationId, "reservationId");
        // Item details are added only when both the item and its id are non-null.
        if (d.scheduleItem != null && d.scheduleItem.getId() != null) {
            LegendScheduleBaseActivity.addItemDetailsToEvent(d.scheduleItem, request, event);
        }
        d.showBookingDialog(R.string.legend_place_order_success_title, R.string.legend_place_order_success_message);
        event.sendEvent();
        event.submitRecordsAsync();
        d.processTaskQueue();
        FlagHolder.instance.firstFlag = true;
    }
}
