/*
 * Two phases of a login session, with values() cached once as an EnumEntries list returned by
 * getEntries.
 */
package app.clerk;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Internal state of a login session. */
public enum LoginState {
    PRESENTING,
    EXCHANGING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
