/*
 * Keeps one JSON object in shared preferences that maps each provider id to the time in
 * milliseconds it was last added. add reads the object, sets one key and writes the whole object
 * back.
 */
package com.albelix.utils;

import android.content.SharedPreferences;

import app.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provider ids of external logins started outside the app. The splash screen links each stored
 * provider's identity on a later start and then removes it (see AppConfig).
 */
public final class PendingExternalUsers {
    private static final String KEY_PENDING_USERS = "sl_external_user_login_pending_users";

    private PendingExternalUsers() {
    }

    /** Stores providerId as a pending key, with the time it was added as its value. */
    public static void add(String providerId) {
        AppConfig config = AppConfig.getInstance();
        SharedPreferences preferences = config.getPreferences();
        JSONObject pending;
        // A stored string that is not valid JSON makes add log and return without writing, so the
        // old value stays.
        try {
            String stored = preferences.getString(KEY_PENDING_USERS, null);
            pending = stored != null ? new JSONObject(stored) : new JSONObject();
            // Adding the same provider again only replaces its time, so each provider appears
            // once.
            pending.put(providerId, System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        SharedPreferences.Editor editor = config.getEditor();
        editor.putString(KEY_PENDING_USERS, pending.toString());
        // commit writes synchronously, so the new value is stored before add returns.
        editor.commit();
    }
}
