package com.albelix.utils;

import app.dispatch.ActionDispatcher;
import com.albelix.abbeycroftleisure.R;
import j.AlertParams;
import t6.AlertDialogBuilder;

/**
 * Shows a success alert for mode 0 and an error alert for any other mode, each on the activity
 * held by the dispatcher.
 */
public final class ClubResultDialog implements Runnable {
    public final int mode;
    public final ActionDispatcher owner;

    public ClubResultDialog(ActionDispatcher actionDispatcher, int i) {
        this.mode = i;
        this.owner = actionDispatcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        ActionDispatcher actionDispatcher = this.owner;
        switch (i) {
            case 0:
                // Target must be a BaseActivity; anything else throws ClassCastException.
                BaseActivity baseActivity = (BaseActivity) actionDispatcher.target;
                String string = baseActivity.getString(R.string.add_club_success_title);
                String string2 = baseActivity.getString(R.string.add_club_success_message);
                int i2 = BaseActivity.DEFAULT_REQUEST_CODE;
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(baseActivity);
                AlertParams alertParams = (AlertParams) alertDialogBuilder.alertParams;
                alertParams.title = string;
                alertParams.message = string2;
                // A null listener lets the OK button only dismiss the dialog.
                alertDialogBuilder.setPositiveButton(R.string.ok, null);
                // Must run on the UI thread, as it builds and shows a dialog.
                alertDialogBuilder.create().show();
                return;
            default:
                BaseActivity baseActivity2 = (BaseActivity) actionDispatcher.target;
                String string3 = baseActivity2.getString(R.string.add_club_error_title);
                String string4 = baseActivity2.getString(R.string.add_club_error_message);
                int i3 = BaseActivity.DEFAULT_REQUEST_CODE;
                AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(baseActivity2);
                AlertParams alertParams2 = (AlertParams) alertDialogBuilder2.alertParams;
                alertParams2.title = string3;
                alertParams2.message = string4;
                alertDialogBuilder2.setPositiveButton(R.string.ok, null);
                alertDialogBuilder2.create().show();
                return;
        }
    }
}
