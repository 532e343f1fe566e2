/*
 * Handles a button on a cart dialog by reloading the cart with TRUE and closing the dialog. The
 * three modes differ only in order and extent. Mode 0 dismisses first and then reloads. Mode 1
 * reloads first and then dismisses. Any other mode reloads, dismisses, and then calls
 * performNextAction so the cart flow continues.
 */
package com.albelix.mfClass;

import com.albelix.views.AlertDialogBuilder;
import com.albelix.views.DialogButtonListener;

public final class CartActionListener implements DialogButtonListener {
    public final int mode;
    public final MFCartListActivity activity;
    public final AlertDialogBuilder dialog;

    public CartActionListener(MFCartListActivity mFCartListActivity, AlertDialogBuilder alertDialogBuilder, int i) {
        mode = i;
        activity = mFCartListActivity;
        dialog = alertDialogBuilder;
    }

    @Override // com.albelix.views.DialogButtonListener
    public final void onButtonPressed() {
        // mode is fixed at construction, so one listener instance always takes the same branch.
        switch (mode) {
            case 0:
                this.dialog.dismiss();
                this.activity.loadCart(Boolean.TRUE);
                break;
            case 1:
                this.activity.loadCart(Boolean.TRUE);
                this.dialog.dismiss();
                break;
            default:
                Boolean bool = Boolean.TRUE;
                MFCartListActivity mFCartListActivity = this.activity;
                mFCartListActivity.loadCart(bool);
                this.dialog.dismiss();
                // performNextAction runs after the dialog is gone, so any dialog it shows does not
                // stack on this one.
                mFCartListActivity.performNextAction();
                break;
        }
    }
}
