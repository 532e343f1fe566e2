/*
 * Defines the booking kinds, each paired with its API string; APPOINTMENT, the only constant, uses
 * the same text as its name.
 */
package app.booking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BookingType {
    APPOINTMENT("APPOINTMENT");

    private static final EnumEntries<BookingType> entries = EnumEntriesKt.enumEntries(values());
    public static final BookingTypeParser Companion = new BookingTypeParser();

    /**
     * Text used on the wire, held apart from name() so the two can differ.
     */
    private final String apiValue;

    BookingType(String str) {
        this.apiValue = str;
    }

    public static EnumEntries<BookingType> getEntries() {
        return entries;
    }

    public final String getApiValue() {
        return this.apiValue;
    }
}
