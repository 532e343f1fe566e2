package com.albelix.v2.preferences;

import app.map.binder.BaseActivity;

/**
 * The v2 preferences screen, opened from the profile tab's Preferences item; its back button
 * finishes it (ActivityClickListener kind 3).
 */
public class PreferencesActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    /** The preference rows; the list observer hands each new list to setData. */
    public final PreferencesAdapter adapter = new PreferencesAdapter();
}
