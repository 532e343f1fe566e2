/*
 * Click listener for a GSActivityScheduleDetails.PayResultDialog. Any button press only compares
 * that dialog's tag with "pay_success" and takes no further action.
 */
package com.albelix.gsClass;

import android.content.DialogInterface;

public final class PaySuccessDialogListener implements DialogInterface.OnClickListener {


    public final GSActivityScheduleDetails.PayResultDialog host;

    public PaySuccessDialogListener(GSActivityScheduleDetails.PayResultDialog dialog) {
        this.host = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The result of the tag check is not used.
        host.getTag().equals("pay_success");
    }
}
