/*
 * Holds one immutable preferences row; toString returns the title, so anything that prints the
 * item shows that text.
 */
package com.albelix.v2.preferences;

/**
 * One row of the preferences screen: what a tap opens, and its title.
 */
public final class PreferenceItem {
    public enum Type {
        NOTIFICATIONS,
        LANGUAGE,
        DEVELOPER_SETTINGS
    }

    public final Type type;
    public final String title;

    public PreferenceItem(Type type, String title) {
        this.type = type;
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
