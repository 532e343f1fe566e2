/*
 * Shows an alert with a fixed message and OK and Cancel buttons, built anew each time the fragment
 * creates its dialog.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import app.dispatch.DialogButtonListener;

import com.albelix.abbeycroftleisure.R;

public class AppNotInstalledDialog extends DialogFragment
{

    public AppNotInstalledDialog()
    {
    }

    public AppNotInstalledDialog(int i)
    {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // OK maps to action 0, which opens a store listing; Cancel is handed to
        // DialogButtonListener with code 29.
        builder.setMessage(R.string.mywellness_app_not_installed_message).setPositiveButton(R.string.alert_dialog_ok, new DialogActionListener(0)).setNegativeButton(R.string.alert_dialog_cancel, new DialogButtonListener(29));
        return builder.create();
    }
}
