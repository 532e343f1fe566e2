/*
 * Routes clicks from the delete-account bottom sheet: mode 0 closes the sheet and then forwards
 * the click to its listener, while any other mode only closes it.
 */
package accounts;

import android.view.View;

public final class BottomSheetClickHandler implements View.OnClickListener {
    public final int mode;
    public final DeleteAccountBottomSheet owner;
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    DeleteAccountBottomSheet deleteAccountBottomSheet = this.owner;
                    // Dismissing first means the sheet is already closing when the forwarded
                    // listener runs.
                    deleteAccountBottomSheet.dismiss();
                    deleteAccountBottomSheet.clickListener.onClick(view);
                    break;
                }
            default:
                this.owner.dismiss();
                break;
        }
    }

    public BottomSheetClickHandler(DeleteAccountBottomSheet deleteAccountBottomSheet, int i) {
        this.mode = i;
        this.owner = deleteAccountBottomSheet;
    }
}
