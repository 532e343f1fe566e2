/*
 * Runs a deferred view change on a screen held as an untyped target. The kind selects the change,
 * and one boolean argument is carried along.
 */
package handlers;

import android.view.View;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.GSActivityScheduleDetails;

/**
 * Runnable posted with a delay by the booking detail screen. Kind 2: after the loyalty switch
 * changed, shows the loyalty amount editor when the switch is on and hides it when it is off.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final boolean flag;
    public final Object target;

    public DelayedAction(int kind, boolean flag, Object target) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public void run() {
        // Any kind other than 2 does nothing. For kind 2, the target must be a
        // GSActivityScheduleDetails; for example, a false flag sets the wrapper to GONE, so it
        // takes no space.
        if (kind == 2) {
            GSActivityScheduleDetails details = (GSActivityScheduleDetails) target;
            details.findViewById(R.id.update_loyalty_wrapper).setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }
}
