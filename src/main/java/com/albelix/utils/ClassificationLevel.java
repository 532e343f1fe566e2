/*
 * Defines eight constants, each carrying a fixed string value, along with the Companion that
 * splits them into two groups of four.
 */
package com.albelix.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClassificationLevel {

    T("UCFH"),
    C("GqSE"),
    R("JXdD"),
    M("yq2j"),
    H("CahY"),
    S("ycLV"),
    K("NFgO"),
    V("uRY5");

    private final String value;

    public static final ClassificationLevelCompanion Companion = new ClassificationLevelCompanion();

    /**
     * A Kotlin entries view built once from values() and returned unchanged by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(ClassificationLevel.values());



    private ClassificationLevel(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
