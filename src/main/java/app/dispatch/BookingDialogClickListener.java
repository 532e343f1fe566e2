/*
 * Handles a dialog button press for a schedule screen: action code 0 logs a post-booking tracking
 * event, and any other code sends the user to login.
 */
package app.dispatch;

import android.content.DialogInterface;

import com.albelix.legend.LegendScheduleBaseActivity;
import app.map.binder.BaseActivity;

public final class BookingDialogClickListener implements DialogInterface.OnClickListener {
    public final LegendScheduleBaseActivity owner;
    public final int action;

    public BookingDialogClickListener(LegendScheduleBaseActivity legendScheduleBaseActivity, int i) {
        this.action = i;
        this.owner = legendScheduleBaseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only the code given at construction is read; the pressed-button index is ignored, so
        // every button of the dialog does the same thing.
        switch (this.action) {
            case 0:
                BaseActivity baseActivity = this.owner;
                baseActivity.trackEvent(baseActivity, "AFTER_SUCCESSFULL_BOOKING");
                return;
            default:
                this.owner.launchLogin();
                return;
        }
    }
}
