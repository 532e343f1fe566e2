/*
 * Three-way position of a calendar day relative to today, with getEntries returning an EnumEntries
 * list built once from values().
 */
package app.occupancy;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CalendarDayPosition {
    BEFORE_TODAY, TODAY, AFTER_TODAY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
