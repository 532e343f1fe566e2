/*
 * Runs follow-up work after a favourite changes on the schedule details screen. Ids 0 and 1 only
 * post a new instance with id 2 or 3 to the UI thread, so the real work runs there whichever
 * thread started it. Id 2 records a favourite-removed analytics event and any other id records a
 * favourite-added event. Both event paths refresh the booking details, set the recorder's head
 * parameters, add the item's details, send the event and then submit the records asynchronously.
 */
package app.dispatch;

import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.LegendScheduleBaseActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

public final class FavouriteRunnable implements Runnable {


    public final LegendActivityScheduleDetails details;
    public final int id;

    public FavouriteRunnable(LegendActivityScheduleDetails details, int id) {
        this.id = id;
        this.details = details;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0 -> {
                int requestCode = LegendActivityScheduleDetails.DEFAULT_FLAG;
                // Id 0 leads to the removal path and id 1 to the addition path.
                details.runOnUiThread(new FavouriteRunnable(details, 2));
            }
            case 1 -> {
                int requestCode = LegendActivityScheduleDetails.DEFAULT_FLAG;
                details.runOnUiThread(new FavouriteRunnable(details, 3));
            }
            case 2 -> {
                int requestCode = LegendActivityScheduleDetails.DEFAULT_FLAG;
                LegendActivityScheduleDetails t2 = details;
                t2.showBookingDetails();
                AnalyticsEventRecorder recorder = t2.getEventRecorder();
                // putHeadParam takes the value first and the key second; here the event type is
                // stored under "eventType".
                recorder.putHeadParam(AnalyticsEvent.LEGEND_FAVOURITE_REMOVED.getValue(), "eventType");
                recorder.putHeadParam(t2.scheduleItem.getId(), "sourceId");
                // An item with no activity still records the activityId key, with a null value, so
                // the event carries the same keys either way.
                if (t2.scheduleItem.getActivity() != null)
                    recorder.putHeadParam(t2.scheduleItem.getActivity().getIdentifier(), "activityId");
                else recorder.putHeadParam(null, "activityId");
                LegendScheduleBaseActivity.addItemDetailsToEvent(t2.scheduleItem, null, recorder);
                // The event is sent only after every head parameter and item detail is set;
                // records are then submitted without blocking.
                recorder.sendEvent();
                recorder.submitRecordsAsync();
            }
            default -> {
                LegendActivityScheduleDetails t = details;
                int requestCode = LegendActivityScheduleDetails.DEFAULT_FLAG;
                t.showBookingDetails();
                AnalyticsEventRecorder recorder = t.getEventRecorder();
                recorder.putHeadParam(AnalyticsEvent.LEGEND_FAVOURITE_ADDED.getValue(), "eventType");
                recorder.putHeadParam(t.scheduleItem.getId(), "sourceId");
                if (t.scheduleItem.getActivity() != null)
                    recorder.putHeadParam(t.scheduleItem.getActivity().getIdentifier(), "activityId");
                else recorder.putHeadParam(null, "activityId");
                LegendScheduleBaseActivity.addItemDetailsToEvent(t.scheduleItem, null, recorder);
                recorder.sendEvent();
                recorder.submitRecordsAsync();
            }
        }
    }
}
