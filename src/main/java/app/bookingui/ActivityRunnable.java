/*
 * Runs favourite-related follow-ups for a schedule-details screen, with the integer action
 * selecting the step. Actions 0 and 1 only re-post a new runnable with action 2 or 3 to the
 * screen's UI thread, where the real work happens. Action 2 and every other value refresh the
 * action buttons, then build an analytics event with an event type, the item id, the activity id
 * and booking details, send it and submit records asynchronously. The two differ only in whether
 * the event type is favourite removed or favourite added.
 */
package app.bookingui;

import com.albelix.blClass.BLActivityScheduleDetails;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

public final class ActivityRunnable implements Runnable {

    /** The action. */
    public final int action;

    /** The screen. */
    public final BLActivityScheduleDetails screen;

    /**
     * Instantiates a new activity runnable.
     *
     * @param screen the screen
     * @param action the action
     */
    public ActivityRunnable(final BLActivityScheduleDetails screen, final int action) {
        super();
        this.action = action;
        this.screen = screen;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // Any action other than 0, 1 or 2, including the 3 posted by action 1, falls to default
        // and records a favourite-added event.
        switch (action) {
            // Favourite remove
            case 0:
                screen.runOnUiThread(new ActivityRunnable(screen, 2));
                break;
            // Favourite add
            case 1:
                screen.runOnUiThread(new ActivityRunnable(screen, 3));
                break;
            case 2:
                screen.updateActionButtons();
                final AnalyticsEventRecorder recorder = screen.buildAnalyticsEvent();
                recorder.putHeadParam(AnalyticsEvent.BL_FAVOURITE_REMOVED.getValue(), "eventType");
                recorder.putHeadParam(screen.item.getId(), "sourceId");
                recorder.putHeadParam(screen.item.getActivityId(), "activityId");
                // Adds the schedule-item detail fields from the shared static helper, so removed
                // and added events carry the same booking parameters.
                BLBaseActivity.fillBookingParams(screen.item, recorder);
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                break;
            default:
                screen.updateActionButtons();
                final AnalyticsEventRecorder wrecorder = screen.buildAnalyticsEvent();
                wrecorder.putHeadParam(AnalyticsEvent.BL_FAVOURITE_ADDED.getValue(), "eventType");
                wrecorder.putHeadParam(screen.item.getId(), "sourceId");
                wrecorder.putHeadParam(screen.item.getActivityId(), "activityId");
                BLBaseActivity.fillBookingParams(screen.item, wrecorder);
                wrecorder.sendEvent();
                wrecorder.submitRecordsAsync();
                break;
        }
    }
}
