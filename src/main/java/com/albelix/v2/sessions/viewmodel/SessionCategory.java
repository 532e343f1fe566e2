/*
 * Two session categories; getEntries returns one list that is built from values() when the class
 * loads.
 */
package com.albelix.v2.sessions.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SessionCategory {
    Primary,
    Secondary;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
