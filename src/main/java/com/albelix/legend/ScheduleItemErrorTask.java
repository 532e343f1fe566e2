/*
 * Handles a failed schedule-item fetch on the details screen, which it reaches through the
 * settings manager's activity. It ends loading, reloads the session when needed and reports the
 * error. It then drops both session-fetch tasks from the queue and sends an error event.
 */
package com.albelix.legend;

import com.albelix.legend.LegendActivityScheduleDetails.TaskType;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import request.ApiError;
import request.BaseRequest;
import app.saveable.LoginSettingsManager;

public final class ScheduleItemErrorTask implements Runnable {
    public final LoginSettingsManager handler;
    public final ApiError error;
    public final BaseRequest request;

    public ScheduleItemErrorTask(LoginSettingsManager instructorModuleManager, ApiError apiError, BaseRequest baseRequest) {
        this.handler = instructorModuleManager;
        this.error = apiError;
        this.request = baseRequest;
    }

    @Override
    public final void run() {
        LegendActivityScheduleDetails details = (LegendActivityScheduleDetails) this.handler.activity;
        // dataLoaded is set even on failure, so the screen treats the fetch as finished.
        details.dataLoaded = true;
        details.hideProgress();
        // Code 1013 reloads the session only when no user is stored for the provider.
        if (error.getCode() == 1013 && !details.isLoggedIn()) {
            details.reloadSession();
        }
        // With no item loaded there is no content to keep, so a flash message is shown. Otherwise
        // the existing item stays on screen under an error dialog.
        if (details.scheduleItem == null) {
            LegendActivityScheduleDetails.showFlashMessage(details, error.getError(), error.getDescription());
        } else {
            details.showErrorDialog(error);
        }

        // Both session-fetch tasks are removed whichever one failed, so neither stays in the
        // queue.
        details.pendingTasks.remove(TaskType.GetSessionIfUserBooked);
        details.pendingTasks.remove(TaskType.GetSessionFromDeeplink);
        AnalyticsEventRecorder recorder = details.createTrackingEvent((app.legend.api.BaseRequest) request);
        // The error's fields are added before the event type, and the source id falls back to
        // articleId when no item id exists.
        recorder.putErrorParams(error);
        recorder.putHeadParam(AnalyticsEvent.LEGEND_GET_ITEM__ERROR.getValue(), "eventType");
        if (details.scheduleItem != null &&
                details.scheduleItem.getId() != null ) {
            recorder.putHeadParam(details.scheduleItem.getId(), "sourceId");
            LegendScheduleBaseActivity.addItemDetailsToEvent(details.scheduleItem, request, recorder);
        } else {
            recorder.putHeadParam(details.articleId, "sourceId");
        }
        recorder.sendEvent();
        recorder.submitRecordsAsync();
    }
}
