/*
 * Lists the section kinds a server can send, each carrying a dotted server key. SectionTypeParser,
 * held in Companion, maps such keys back to constants and returns UNKNOWN for anything it cannot
 * match.
 */
package app.challenge3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SectionType {
    BANNER_SLIDER       ("challenge.banner.slider"),
    ACTIVITY_GRID       ("challenge.activity.grid"),
    IMAGE_INFO          ("challenge.image.info"),
    IMAGE_LEFT          ("challenge.image.left"),
    /**
     * Its key can be matched too, so the literal input "unknown" resolves here directly.
     */
    UNKNOWN             ("unknown")
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final SectionTypeParser Companion = new SectionTypeParser();

    private final String serverKey;

    private SectionType(String serverKey) {
        this.serverKey = serverKey;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getServerKey() {
        return this.serverKey;
    }
}
