/*
 * Enumerates three challenge screens, each tied to a lowercase string key. ChallengeScreenParser,
 * held in Companion, matches such a key case-insensitively to turn it back into a constant.
 */
package app.challenge3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChallengeScreen {
    LANDING          ("landing"),
    SEE_ALL        ("see_all"),
    DETAIL     ("challenge_detail")
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final ChallengeScreenParser Companion = new ChallengeScreenParser();

    private final String key;

    private ChallengeScreen(String key) {
        this.key = key;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }
}
