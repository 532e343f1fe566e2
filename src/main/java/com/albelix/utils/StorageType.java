/*
 * Lists storage kinds, each tied to a fixed four-character code that getValue returns. ENTRIES is
 * built once from values() to back the Kotlin entries list that getEntries returns.
 */
package com.albelix.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StorageType {
    FileSystem("Qx51"),
    Cloud("r9iW"),
    Realm("AqSb"),
    CoreData("tUje"),
    Sqlite("xksE"),
    Plist("JfVh"),
    UserDefaults("OCUm"),
    Custom("uvFr");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final StreamStatus Companion = new StreamStatus();
    /**
     * Set once by the constructor, and each constant's code differs from all the others.
     */
    private final String value;

    StorageType(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
