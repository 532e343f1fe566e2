/*
 * Dispatches a view click on the delete-account bottom sheet. Type 0 passes the sheet and the
 * clicked view to the sheet's static onInitData$lambda$1, and any other type calls
 * onSecondaryClick.
 */
package com.albelix.v2.userProfile.view;

import android.view.View;

public final class UserProfileClickListener implements View.OnClickListener {
    // Selects which of the sheet's click actions this listener runs.
    public final int type;
    public final DeleteAccountBottomSheet owner;

    public UserProfileClickListener(DeleteAccountBottomSheet deleteAccountBottomSheet, int type) {
        this.type = type;
        this.owner = deleteAccountBottomSheet;
    }

    @Override
    public final void onClick(View view2) {
        switch (type) {
            case 0:
                DeleteAccountBottomSheet.onInitData$lambda$1(this.owner, view2);
                return;
            default:
                this.owner.onSecondaryClick();
                return;
        }
    }
}
