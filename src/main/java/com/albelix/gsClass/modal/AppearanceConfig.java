package com.albelix.gsClass.modal;

import androidx.core.content.ContextCompat;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

/**
 * Screen appearance settings shared by the app's screens.
 */
public final class AppearanceConfig {

    private static AppearanceConfig instance;

    public static AppearanceConfig getInstance() {
        if (instance == null) {
            instance = new AppearanceConfig();
        }
        return instance;
    }

    /** The screen background: the app's primary background colour. */
    public int getBackgroundColor() {
        return ContextCompat.getColor(App.instance, R.color.colors_primary_background);
    }
}
