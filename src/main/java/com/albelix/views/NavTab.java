/*
 * Pairs each tab with its fixed slot position, which callers read from the public index field.
 */
package com.albelix.views;

/**
 * Slots of the bottom navigation bar, by position. Without a messages tab the third slot
 * (MESSAGES) opens the profile instead.
 */
public enum NavTab {
    HOME(0),
    BOOKINGS(1),
    MESSAGES(2),
    MORE(3);

    public final int index;

    NavTab(int index) {
        this.index = index;
    }
}
