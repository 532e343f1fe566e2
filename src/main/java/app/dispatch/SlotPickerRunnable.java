/*
 * Records favourite changes for a Legend slot picker and refreshes its menu. Kinds 0 and 1 run off
 * the UI thread and only repost kinds 2 and 3 onto the activity's UI thread. Kind 2 records a
 * favourite-removed event, while kind 3 and any higher kind record a favourite-added event. Both
 * then rebuild the options menu.
 */
package app.dispatch;

import com.albelix.legend.LegendScheduleBaseActivity;
import com.albelix.legend.LegendSlotPickerActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

public final class SlotPickerRunnable implements Runnable {
    public final int kind;
    public final LegendSlotPickerActivity activity;

    public SlotPickerRunnable(LegendSlotPickerActivity legendSlotPickerActivity, int kind) {
        this.kind = kind;
        this.activity = legendSlotPickerActivity;
    }

    @Override
    public final void run() {
        AnalyticsEventRecorder analyticsEventRecorder;
        switch (this.kind) {
            case 0:
                int i = LegendSlotPickerActivity.DEFAULT_CODE;
                // Kind 0 maps to the removal path (2) and kind 1 to the add path (3); the event
                // work itself always runs on the UI thread.
                this.activity.runOnUiThread(new SlotPickerRunnable(this.activity, 2));
                return;
            case 1:
                int i2 = LegendSlotPickerActivity.DEFAULT_CODE;
                this.activity.runOnUiThread(new SlotPickerRunnable(this.activity, 3));
                return;
            case 2:
                int i3 = LegendSlotPickerActivity.DEFAULT_CODE;
                LegendSlotPickerActivity legendSlotPickerActivity = this.activity;
                analyticsEventRecorder = legendSlotPickerActivity.createRecorder();
                analyticsEventRecorder.putHeadParam(AnalyticsEvent.LEGEND_FAVOURITE_REMOVED.getValue(), "eventType");
                // The schedule item's id becomes the event's sourceId. The activityId header is
                // set explicitly to null when the item has no activity, so the key is always
                // present.
                analyticsEventRecorder.putHeadParam(legendSlotPickerActivity.scheduleItem.getId(), "sourceId");
                if (legendSlotPickerActivity.scheduleItem.getActivity() != null) {
                    analyticsEventRecorder.putHeadParam(legendSlotPickerActivity.scheduleItem.getActivity().getIdentifier(), "activityId");
                } else {
                    analyticsEventRecorder.putHeadParam(null, "activityId");
                }
                // Further fields of the schedule item are added by the shared helper; it gets null
                // as its second argument here.
                LegendScheduleBaseActivity.addItemDetailsToEvent(legendSlotPickerActivity.scheduleItem, null, analyticsEventRecorder);
                // The event is sent first, and only then are the stored records submitted
                // asynchronously, so this event is part of that submission.
                analyticsEventRecorder.sendEvent();
                analyticsEventRecorder.submitRecordsAsync();
                // Invalidating the options menu makes Android prepare it again, so the favourite
                // icon reflects the new state.
                legendSlotPickerActivity.invalidateOptionsMenu();
                return;
            // Kind 3 and any other value other than 0, 1 and 2 take this add path.
            default:
                int i4 = LegendSlotPickerActivity.DEFAULT_CODE;
                LegendSlotPickerActivity legendSlotPickerActivity2 = this.activity;
                analyticsEventRecorder = legendSlotPickerActivity2.createRecorder();
                analyticsEventRecorder.putHeadParam(AnalyticsEvent.LEGEND_FAVOURITE_ADDED.getValue(), "eventType");
                analyticsEventRecorder.putHeadParam(legendSlotPickerActivity2.scheduleItem.getId(), "sourceId");
                if (legendSlotPickerActivity2.scheduleItem.getActivity() != null) {
                    analyticsEventRecorder.putHeadParam(legendSlotPickerActivity2.scheduleItem.getActivity().getIdentifier(), "activityId");
                } else {
                    analyticsEventRecorder.putHeadParam(null, "activityId");
                }
                LegendScheduleBaseActivity.addItemDetailsToEvent(legendSlotPickerActivity2.scheduleItem, null, analyticsEventRecorder);
                analyticsEventRecorder.sendEvent();
                analyticsEventRecorder.submitRecordsAsync();
                legendSlotPickerActivity2.invalidateOptionsMenu();
                return;
        }
    }
}
