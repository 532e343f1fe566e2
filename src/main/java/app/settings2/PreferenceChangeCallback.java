/*
 * One listener class serves several developer-setting preferences and switches on the kind passed
 * at construction. target is whatever object that branch needs; for kind 19 it is the preference
 * itself. Every kind, known or not, accepts the change.
 */
package app.settings2;

import androidx.preference.Preference;

import app.config.AppConfig;

/**
 * Change listener of the developer settings' editable preferences; the kind tells which one.
 * Kind 19: the app id field, whose new value becomes the app id and its shown summary.
 */
public final class PreferenceChangeCallback implements Preference.OnPreferenceChangeListener {
    public final Object target;
    public final int kind;

    public PreferenceChangeCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (kind) {
            case 19: {
                // The cast requires the app id preference to deliver a String; any other value
                // type throws ClassCastException before anything is stored.
                String appId = (String) newValue;
                AppConfig.getInstance().getEditor().putString("SHARED_PREFERENCE_APP_ID", appId).apply();
                ((Preference) target).setSummary(appId);
                // Returning true accepts the change, so the preference also takes the new value as
                // its own.
                return true;
            }
            default:
                return true;
        }
    }
}
