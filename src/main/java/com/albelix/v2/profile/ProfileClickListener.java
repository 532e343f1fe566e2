/*
 * Handles clicks by asking the held ProfileActivity to open the user profile.
 */
package com.albelix.v2.profile;

import android.view.View;

public final class ProfileClickListener implements View.OnClickListener {
    public final int id;
    public final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity profileActivity, int id) {
        this.id = id;
        this.activity = profileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The id never changes the outcome: 0 and every other value both call openUserProfile, and
        // the View argument plays no part.
        switch (this.id) {
            case 0:
                int code = ProfileActivity.DEFAULT_CODE;
                this.activity.openUserProfile();
                return;
            default:
                int code2 = ProfileActivity.DEFAULT_CODE;
                this.activity.openUserProfile();
                return;
        }
    }
}
