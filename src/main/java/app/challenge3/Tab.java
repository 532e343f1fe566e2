/*
 * Enumerates five tabs, each with a lowercase key. TabParser, held in Companion, converts a key
 * string back to a Tab and falls back to HOME.
 */
package app.challenge3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Tab {
    HOME                ("home"),
    EXPLORE   ("explore"),
    MY_CHALLENGES  ("my_challenges"),
    TRENDING           ("trending"),
    BADGES       ("badges")
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final TabParser Companion = new TabParser();

    private final String key;

    private Tab(String key) {
        this.key = key;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }
}
