/*
 * Two tab choices, MY_BOOKINGS and ALL_BOOKINGS. EnumEntries is built once from values(), so
 * getEntries returns the same instance every time.
 */
package com.albelix.v2.mybookings.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BookingsTab {
    MY_BOOKINGS,
    ALL_BOOKINGS;

    private static final EnumEntries<BookingsTab> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BookingsTab> getEntries() {
        return $ENTRIES;
    }
}
