package app.challenge3;

import dn.a_2;
import dn.b_2;

/**
 * Each key is the string TabParser compares against, ignoring case. Keys must stay unique, because
 * only the first match is used.
 */
public enum Tab {
    HOME                ("home"),
    EXPLORE   ("explore"),
    MY_CHALLENGES  ("my_challenges"),
    TRENDING           ("trending"),
    BADGES       ("badges")
    ;

    private static final a_2 $ENTRIES = b_2.enumEntries(values());
    public static final TabParser Companion = new TabParser();

    private final String key;

    private Tab(String key) {
        this.key = key;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }
}
