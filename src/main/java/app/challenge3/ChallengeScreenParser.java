/*
 * Turns a screen key into a ChallengeScreen by scanning ChallengeScreen's entries for a
 * case-insensitive key match, defaulting to LANDING.
 */
package app.challenge3;

import java.util.Iterator;

import kotlin.text.StringsKt;

public final class ChallengeScreenParser {

    public final ChallengeScreen fromValue(String value) {
        if (value == null || StringsKt.isBlank(value)) {
            return ChallengeScreen.LANDING;
        } else {
            Iterator iterator = ChallengeScreen.getEntries().iterator();

            Object match;
            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    ChallengeScreen it = (ChallengeScreen) element;
                    // Case is ignored, so "Challenge_Detail" yields DETAIL.
                    if (!StringsKt.equals(it.getKey(), value, true)) {
                        continue;
                    }

                    match = element;
                    break;
                }

                match = null;
                break;
            }

            ChallengeScreen screen = (ChallengeScreen) match;
            // An unknown key such as "profile" leaves match null and falls back to LANDING, the
            // same result as blank input.
            if (screen == null) {
                screen = ChallengeScreen.LANDING;
            }

            return screen;
        }
    }

}
