/*
 * Saves the scan screen's NFC switch state as a boolean preference whenever the switch changes.
 */
package wi;

import android.widget.CompoundButton;

import app.config.AppConfig;

/**
 * The scan screen's "always use NFC" switch: its state is kept as the preference the screen reads
 * on start to open the NFC reader straight away.
 */
public final class NfcCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // apply() writes to disk in the background, and reads right after this call already see
        // the new value.
        AppConfig.getInstance().getEditor().putBoolean("isNfcChosenBydefault", isChecked).apply();
    }
}
