/*
 * Shows an alert dialog saying the app is not installed, with OK and Cancel buttons whose clicks
 * go to DialogActionListener instances created with 4 and 3 respectively.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import app.dialogs.DialogActionListener;

public class NotInstalledDialogFragment extends DialogFragment {

    public NotInstalledDialogFragment() {}

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(com.albelix.abbeycroftleisure.R.string.egym_app_not_installed_message)
                .setPositiveButton(com.albelix.abbeycroftleisure.R.string.alert_dialog_ok, new DialogActionListener(4))
                .setNegativeButton(com.albelix.abbeycroftleisure.R.string.alert_dialog_cancel, new DialogActionListener(3));
        return builder.create();
    }

    /**
     * The integer argument is not stored or used, so this fragment builds the same dialog as one
     * made with the no-argument constructor.
     */
    public NotInstalledDialogFragment(int i) {}
}
