/*
 * Runs the two buttons of the attendee acknowledgment dialog, chosen by kind, and acts only while
 * the activity is neither finishing nor destroyed. Kind 0 marks a refresh as pending, dismisses
 * the dialog and starts the cart flow. Any other kind dismisses it, empties the activity's
 * pendingActions queue and calls runNextAction with that queue empty.
 */
package app.dispatch;

import com.albelix.legend.LegendAttendeeSelectionActivity;
import com.albelix.views.AlertDialogBuilder;
import com.albelix.views.DialogButtonListener;

public final class AttendeeDialogCallback implements DialogButtonListener {
    public final LegendAttendeeSelectionActivity activity;
    public final AlertDialogBuilder dialog;
    public final int kind;

    public AttendeeDialogCallback(LegendAttendeeSelectionActivity activity, AlertDialogBuilder dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onButtonPressed() {
        switch (kind) {
            case 0:
                LegendAttendeeSelectionActivity activity = this.activity;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Setting refreshPending before startCartFlow makes the next checkout click in
                    // AttendeeClickListener skip this dialog.
                    activity.refreshPending = Boolean.TRUE;
                    dialog.dismiss();
                    activity.startCartFlow();
                    return;
                }
                return;
            default:
                LegendAttendeeSelectionActivity activity2 = this.activity;
                if (!activity2.isFinishing() && !activity2.isDestroyed()) {
                    dialog.dismiss();
                    activity2.pendingActions.clear();
                    activity2.runNextAction();
                    return;
                }
                return;
        }
    }
}
