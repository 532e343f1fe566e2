/*
 * Three kinds of occupancy slot, with getEntries returning an EnumEntries list created once from
 * values().
 */
package app.occupancy;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SlotType {
    HISTORICAL, CURRENT, PREDICTED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
