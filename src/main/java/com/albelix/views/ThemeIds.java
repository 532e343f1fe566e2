/*
 * Converts the number to its decimal text; for example, 42 becomes "42".
 */
package com.albelix.views;

/**
 * The theme ids number from the app config in the text form that requests carry.
 */
public final class ThemeIds {

    private ThemeIds() {
    }

    public static String toThemeIdString(int themeIds) {
        return String.valueOf(themeIds);
    }
}
