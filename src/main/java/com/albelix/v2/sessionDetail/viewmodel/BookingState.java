/*
 * Enumerates booking states; their declaration order fixes the ordinals that
 * SessionActionSwitchMappings indexes.
 */
package com.albelix.v2.sessionDetail.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BookingState {
    NONE,
    BOOKABLE,
    CANCELLABLE,
    FULL;

    @NotNull
    public static EnumEntries<BookingState> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(); getEntries returns this same list each time.
     */
    @NotNull
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
