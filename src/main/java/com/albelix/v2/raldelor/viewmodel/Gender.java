package com.albelix.v2.raldelor.viewmodel;

import enums.EnumEntries;
import enums.EnumEntriesKt;

public enum Gender {
    MALE,
    FEMALE,
    UNISEX;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
