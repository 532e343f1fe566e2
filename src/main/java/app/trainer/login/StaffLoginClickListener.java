/*
 * Handles clicks on the staff login screen, choosing the action from the kind given at
 * construction: 0 finishes the activity, 1 opens the login screen, and any other value removes the
 * stored trainer and shows a logout-success dialog.
 */
package app.trainer.login;

import android.view.View;

import com.albelix.abbeycroftleisure.R;
import com.albelix.trainer.model.Trainer;
import com.albelix.v2.memberShip.ui.DialogClickListener;
import com.albelix.v2.trainerLogin.view.StaffLoginActivity;


import androidx.appcompat.app.AlertDialog;

public final class StaffLoginClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch; every value other than 0 and 1 takes the logout branch.
     */
    public final int kind;
    public final StaffLoginActivity activity;

    public StaffLoginClickListener(StaffLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        StaffLoginActivity activity = this.activity;
        switch (kind) {
            case 0:
                // each branch touches StaffLoginActivity's static state first
                int closeValue = StaffLoginActivity.DEFAULT_VALUE;
                activity.finish();
                return;

            case 1:
                int loginValue = StaffLoginActivity.DEFAULT_VALUE;
                activity.openLoginScreen();
                return;

            default:
                int logoutValue = StaffLoginActivity.DEFAULT_VALUE;
                // The trainer is removed before the dialog is shown, so the logout has already
                // taken effect whether or not OK is pressed.
                Trainer.remove();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(
                        activity.getString(R.string.mf_trainer_logout_success_title));
                builder.setMessage(
                        activity.getString(R.string.mf_trainer_logout_success_message));
                // The OK button's action goes to a DialogClickListener of kind 3 bound to this
                // activity.
                builder.setPositiveButton(
                        activity.getString(R.string.GS_BOOKING_LOGOUT_MSG_OK_BTN),
                        new DialogClickListener(activity, 3));
                builder.create().show();
        }
    }
}
