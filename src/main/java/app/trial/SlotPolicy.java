/*
 * Slot states whose Gson names match their constant names.
 */
package app.trial;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SlotPolicy {
    @SerializedName("MANDATORY")
    MANDATORY,
    @SerializedName("OPTIONAL")
    OPTIONAL,
    @SerializedName("INACTIVE")
    INACTIVE;

    /**
     * Built once at class load from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
