/*
 * Two consent states, UNSIGNED and ACCEPTED, exposed as an entry list through getEntries.
 */
package com.albelix.v2.sessionDetail.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ConsentState {
    UNSIGNED,
    ACCEPTED;

    @NotNull
    public static EnumEntries<ConsentState> getEntries() {
        return $ENTRIES;
    }

    /**
     * Created once from values() and shared by every getEntries call.
     */
    @NotNull
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
