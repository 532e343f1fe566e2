/*
 * Turns a tap on a ResultTask's error message back into the failed work. The target is that
 * ResultTask, and its source callback, cast by kind, leads to the screen. Any other kind leaves
 * the message shown and does nothing.
 */
package app.dispatch;

import com.albelix.eventTypeList.EventTypeListActivity;
import com.albelix.eventTypeList.EventTypeListCallback;
import com.albelix.legend.LegendPaymentActivity;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;

/**
 * Retry button of the error messages that a ResultTask shows; kind picks the screen: 1 the Legend
 * payment screen, 9 the event type list.
 */
public final class RetryListener implements FlashMessageListener {
    public final Object target;
    public final int kind;

    public RetryListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFlashMessage(FlashMessage message) {
        switch (kind) {
            case 1: {
                // The failed step is left as the current state, so running the state again retries it.
                LegendPaymentActivity activity = ((PaymentCallbacks) ((ResultTask) target).source).activity;
                activity.flashMessage.hide(true);
                activity.processState();
                return;
            }
            case 9: {
                // The source must be an EventTypeListCallback for kind 9, just as it must be a
                // PaymentCallbacks for kind 1.
                EventTypeListActivity activity = ((EventTypeListCallback) ((ResultTask) target).source).activity;
                // The refresh spinner is shown before the load starts, and the message is hidden
                // only after the load has been started.
                activity.swipeRefreshLayout.setRefreshing(true);
                EventTypeListActivity.loadEventTypes(activity);
                activity.flashMessage.hide(true);
                return;
            }
            default:
                return;
        }
    }
}
