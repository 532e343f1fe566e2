/*
 * Enumerates session actions; ADD, REMOVE and NONE have ordinals 0, 1 and 2, which
 * SessionActionSwitchMappings turns into cases 1, 2 and 3.
 */
package com.albelix.v2.sessionDetail.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SessionAction {
    ADD,
    REMOVE,
    NONE;

    @NotNull
    public static EnumEntries<SessionAction> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
