/*
 * Seven weekdays starting with Monday at ordinal 0 and ending with Sunday at 6, with getEntries
 * returning an EnumEntries list built once from values().
 */
package app.occupancy;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DayItem {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
