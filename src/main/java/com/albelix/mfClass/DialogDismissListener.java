/*
 * Dismisses the builder's dialog on a button press. The action value selects a switch case, but
 * case 0, case 1 and every other value all do the same thing.
 */
package com.albelix.mfClass;

import com.albelix.views.AlertDialogBuilder;
import com.albelix.views.DialogButtonListener;

/**
 * Dialog button listener that dismisses the dialog for every mode.
 */
public final class DialogDismissListener implements DialogButtonListener {

    public final int action;

    public final AlertDialogBuilder dialog;

    public DialogDismissListener(AlertDialogBuilder dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onButtonPressed() {
        switch (action) {
            case 0 -> dialog.dismiss();
            case 1 -> dialog.dismiss();
            default -> dialog.dismiss();
        }
    }
}
