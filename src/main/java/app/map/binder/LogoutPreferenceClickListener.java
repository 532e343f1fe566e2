/*
 * Handles a click on the logout preference by showing a confirmation dialog over the Preferences
 * screen, which also serves as the dialog's Context. Confirming runs DialogOkListener and
 * cancelling runs DialogActionListener.
 */
package app.map.binder;

import android.app.AlertDialog;
import android.preference.Preference;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.Preferences;

import app.billing.DialogOkListener;
import app.dialogs.DialogActionListener;

public final class LogoutPreferenceClickListener implements android.preference.Preference.OnPreferenceClickListener {

    public final Preferences preferences;

    public LogoutPreferenceClickListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int environmentCount = Preferences.defaultEnvIndex;
        AlertDialog.Builder builder = new AlertDialog.Builder(preferences);
        // setCancelable(false) means Back or an outside tap can't dismiss the dialog, so one of
        // the two buttons must be chosen.
        builder.setTitle(R.string.GS_BOOKING_LOGOUT_MSG_TITLE)
                .setMessage(R.string.GS_BOOKING_LOGOUT_MSG_MSG)
                .setCancelable(false)
                .setPositiveButton(R.string.GS_BOOKING_LOGOUT_MSG_OK_BTN, new DialogOkListener(preferences, 12))
                .setNegativeButton(R.string.Cancel, new DialogActionListener(2));
        AlertDialog alert = builder.create();
        alert.show();

        // Returning true marks the click as handled.
        return true;
    }

}
