/*
 * Sends a view click to one of two static handlers on the AccountsAdapter button row holder the
 * listener was built with. Type 0 calls onPrimaryButtonClick and any other type calls
 * onSecondaryButtonClick, each given that holder.
 */
package com.albelix.v2.userProfile.view;

import android.view.View;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    // Selects which of the holder's button actions this listener runs.
    public final int type;
    public final AccountsAdapter.ButtonsViewHolder owner;

    public ConfirmDialogClickListener(AccountsAdapter.ButtonsViewHolder buttonsViewHolder, int type) {
        this.type = type;
        this.owner = buttonsViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Any type other than 0, negative values included, takes the secondary handler.
        switch (type) {
            case 0:
                AccountsAdapter.ButtonsViewHolder.onPrimaryButtonClick(this.owner);
                return;
            default:
                AccountsAdapter.ButtonsViewHolder.onSecondaryButtonClick(this.owner);
                return;
        }
    }
}
