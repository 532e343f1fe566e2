/*
 * Click listener for the two buttons of BookingFilterDialog: mode 0 is the close icon and mode 1
 * the done button. Both modes dismiss the dialog in the same way.
 */
package com.albelix.mfClass;

import android.view.View;

public final class PopupClickListener implements View.OnClickListener {
    public final int mode;
    public final BookingFilterDialog popup;

    public PopupClickListener(BookingFilterDialog bookingFilterDialog, int i) {
        mode = i;
        popup = bookingFilterDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The default branch covers mode 1 and any other value.
        switch (mode) {
            case 0:
                this.popup.dismiss();
                break;
            default:
                this.popup.dismiss();
                break;
        }
    }
}
