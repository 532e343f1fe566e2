/*
 * Flash message listener with a single job, a schedule retry. On a tap it reaches the fragment
 * through a MultiCallback owner, hides the message and reloads.
 */
package app.dispatch;

import com.albelix.mfClass.ScheduleListFragment;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;

/**
 * Retry button of the licence-failure flash message: owner is the MultiCallback whose target is
 * the schedule fragment, which hides the message and loads the schedule again.
 */
public final class MultiClickListener implements FlashMessageListener {
    public final Object owner;
    public final int kind;

    public MultiClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onFlashMessage(FlashMessage message) {
        ScheduleListFragment fragment = (ScheduleListFragment) ((MultiCallback) owner).target;
        fragment.flashMessage.hide(true);
        // Reloads with true, unlike CallbackRouter's schedule retry, which passes false.
        fragment.loadSchedule(true);
    }
}
