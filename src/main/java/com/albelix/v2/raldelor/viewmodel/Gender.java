/*
 * Three gender options. Entries is built once from values() and shared by every getEntries call.
 */
package com.albelix.v2.raldelor.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Gender {
    MALE,
    FEMALE,
    UNISEX;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
