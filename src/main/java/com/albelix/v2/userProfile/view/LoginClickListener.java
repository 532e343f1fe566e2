/*
 * Dispatches a view click on the user profile fragment. Type 0 asks the fragment to handle the
 * "unified.login" action, and any other type forwards the click to the fragment's view model's
 * onActionClicked.
 */
package com.albelix.v2.userProfile.view;

import android.view.View;

import com.albelix.v2.userProfile.vm.AccountDeleteViewModel;

public final class LoginClickListener implements View.OnClickListener {
    // Selects which of the fragment's click actions this listener runs.
    public final int type;
    public final UserProfileFragment owner;

    public LoginClickListener(UserProfileFragment userProfileFragment, int type) {
        this.type = type;
        this.owner = userProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                this.owner.handleAction("unified.login");
                return;
            // The cast throws ClassCastException if the fragment's view model is not an
            // AccountDeleteViewModel.
            default:
                ((AccountDeleteViewModel) this.owner.getViewModel()).onActionClicked();
                return;
        }
    }
}
