/*
 * Handles clicks on the account deletion confirmation screen by mode: mode 0 confirms and closes,
 * and any other mode makes the confirm button follow the checkbox.
 */
package accounts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.albelix.v2.userProfile.view.DeleteAccountConfirmationActivity;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final int mode;
    public final DeleteAccountConfirmationActivity activity;
    public DeleteAccountClickListener(DeleteAccountConfirmationActivity activity, int mode) {
        this.mode = mode; this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                Intent deleteConfirmed = new Intent();
                // The OK result carries confirmed set to true and is set before finish, so it is
                // delivered when the activity closes.
                deleteConfirmed.putExtra("confirmed", true);
                activity.setResult(Activity.RESULT_OK,deleteConfirmed);
                activity.finish();
                break;
            }
            default: {
                activity.btnConfirm.setEnabled(activity.checkBox.isChecked());

                // Checked gives an enabled button at full opacity; unchecked gives a disabled
                // button at half opacity.
                if (activity.checkBox.isChecked()) {
                    activity.btnConfirm.setAlpha(1f);
                    activity.btnConfirm.setEnabled(true);
                } else {
                    activity.btnConfirm.setAlpha(.5f);
                    activity.btnConfirm.setEnabled(false);
                }
                break;
            }
        }
    }
}
