/*
 * Names the two club scopes used by push settings; each constant carries a fixed string that
 * differs from its name, such as defaultClubOnly for SELECTED_CLUB.
 */
package app.pushsettings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClubViewMode {
    ALL_CLUB("allClubs"),
    SELECTED_CLUB("defaultClubOnly");

    private static final EnumEntries<ClubViewMode> entries = EnumEntriesKt.enumEntries(values());
    public static final PushSettingsParser Companion = new PushSettingsParser();

    private final String value;

    ClubViewMode(String str) {
        this.value = str;
    }

    public static EnumEntries<ClubViewMode> getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
