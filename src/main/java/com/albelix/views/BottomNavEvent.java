/*
 * Maps each bottom navigation action to the fixed number, 1 to 6, that getValue returns.
 */
package com.albelix.views;

/**
 * Which entry of the bottom navigation the user opened, sent as "bottomNavBarEvent" with
 * BOTTOM_NAVIGATION_GENERIC analytics events.
 */
public enum BottomNavEvent {
    BOOKINGS_TAB_OPEN(1),
    MESSAGES_TAB_OPEN(2),
    MORE_TAB_OPEN(3),
    PROFILE_DETAILS_OPEN(4),
    ACCOUNTS_OPEN(5),
    LOCATIONS_OPEN(6);

    /**
     * Set explicitly per constant, so reordering the constants leaves the sent numbers unchanged.
     */
    private final int value;

    BottomNavEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
