package app.challenge3;

import dn.a_2;
import dn.b_2;

/**
 * The DETAIL key is "challenge_detail", not "detail", so callers must pass that exact string,
 * ignoring case.
 */
public enum ChallengeScreen {
    LANDING          ("landing"),
    SEE_ALL        ("see_all"),
    DETAIL     ("challenge_detail")
    ;

    private static final a_2 $ENTRIES = b_2.enumEntries(values());
    public static final ChallengeScreenParser Companion = new ChallengeScreenParser();

    private final String key;

    private ChallengeScreen(String key) {
        this.key = key;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }
}
