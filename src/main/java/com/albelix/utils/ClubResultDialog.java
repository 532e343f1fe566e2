/*
 * Shows a simple alert on the activity behind an ActionDispatcher, reporting whether adding a club
 * worked. Mode 0 shows the success title and message, and every other mode value shows the error
 * pair instead. Both dialogs have a single OK button with no listener, so pressing it only
 * dismisses the dialog.
 */
package com.albelix.utils;

import app.map.binder.BaseActivity;
import app.dispatch.ActionDispatcher;
import com.albelix.abbeycroftleisure.R;
import androidx.appcompat.app.AlertDialog;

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
                // The dispatcher's target must be a BaseActivity. Any other type throws
                // ClassCastException before a dialog is built.
                BaseActivity baseActivity = (BaseActivity) actionDispatcher.target;
                String string = baseActivity.getString(R.string.add_club_success_title);
                String string2 = baseActivity.getString(R.string.add_club_success_message);
                int i2 = BaseActivity.DEFAULT_REQUEST_CODE;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(baseActivity);
                AlertDialog.Builder alertParams = alertDialogBuilder;
                alertParams.setTitle(string);
                alertParams.setMessage(string2);
                alertDialogBuilder.setPositiveButton(R.string.ok, null);
                // AlertDialog needs a thread with a Looper, in practice the UI thread, so run must
                // execute there, for example through runOnUiThread.
                alertDialogBuilder.create().show();
                return;
            default:
                BaseActivity baseActivity2 = (BaseActivity) actionDispatcher.target;
                String string3 = baseActivity2.getString(R.string.add_club_error_title);
                String string4 = baseActivity2.getString(R.string.add_club_error_message);
                int i3 = BaseActivity.DEFAULT_REQUEST_CODE;
                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(baseActivity2);
                AlertDialog.Builder alertParams2 = alertDialogBuilder2;
                alertParams2.setTitle(string3);
                alertParams2.setMessage(string4);
                alertDialogBuilder2.setPositiveButton(R.string.ok, null);
                alertDialogBuilder2.create().show();
                return;
        }
    }
}
