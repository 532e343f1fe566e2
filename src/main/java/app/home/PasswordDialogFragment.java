/*
 * Asks the user for a numeric password in an alert dialog and, on OK, shows the host's loading
 * indicator and sends the text in an EnableConsoleRequest whose result goes to passwordListener.
 * onCreateDialog creates the input field, and onActivityCreated, which runs after it, then asks
 * for the keyboard on that field. onClick casts the host to ProfileActivity, so the dialog must be
 * shown from one.
 */
package app.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import callbacks.CancelCallback;

import com.albelix.v2.profile.ProfileActivity;

import java.lang.ref.WeakReference;

import net.zetetic.database.R;

import request.EnableConsoleRequest;

public class PasswordDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public final CancelCallback passwordListener = new CancelCallback(this, 14);
    public WeakReference activityRef;
    public EditText passwordField;

    public PasswordDialogFragment() {
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Window window = this.getDialog().getWindow();
        // Mode 4 is SOFT_INPUT_STATE_VISIBLE, so the window opens with the keyboard up.
        window.setSoftInputMode(4);
        InputMethodManager inputMethodManager = (InputMethodManager) this.getActivity().getSystemService("input_method");
        // Flag 1 is SHOW_IMPLICIT; passwordField is already set here because the dialog was
        // created first.
        inputMethodManager.showSoftInput(this.passwordField, 1);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ProfileActivity) {
            // A weak reference is kept only for a ProfileActivity host and does not keep the
            // activity from being collected.
            activityRef = new WeakReference<>((ProfileActivity) context);
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String password = this.passwordField.getText().toString();
        ProfileActivity activity = (ProfileActivity) this.getActivity();
        activity.showLoading();
        // The text is sent exactly as typed, including when empty.
        new EnableConsoleRequest(passwordListener, password).execute();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        passwordField = new EditText(this.getActivity());
        // Input type 2 is TYPE_CLASS_NUMBER, so the keyboard offers digits.
        passwordField.setInputType(2);
        passwordField.requestFocus();
        // This applies to the host activity, not the dialog.
        getActivity().setFinishOnTouchOutside(false);
        // OK calls onClick on this fragment; CANCEL has no listener and only dismisses.
        return new AlertDialog.Builder(this.getActivity()).setTitle(R.string.app_name).setMessage("Please Enter Password")
                .setPositiveButton("OK", this).setNegativeButton("CANCEL", null).setView(this.passwordField).create();
    }
}
