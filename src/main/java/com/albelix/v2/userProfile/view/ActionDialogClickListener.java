/*
 * Wraps a Kotlin no-argument function as a dialog button listener. onClick ignores the dialog and
 * the button index and invokes the stored function.
 */
package com.albelix.v2.userProfile.view;

import android.content.DialogInterface;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final kotlin.jvm.functions.Function0 listener;

    public ActionDialogClickListener(int type, kotlin.jvm.functions.Function0 action) {
        this.type = type;
        this.listener = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every value of type, 0 or any other, ends in the same invoke call.
        switch (type) {
            case 0:
                {
                    this.listener.invoke();
                    return;
                }
            default:
                {
                    this.listener.invoke();
                    return;
                }
        }
    }
}
