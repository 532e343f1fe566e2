/*
 * Resolves a string key to a ChallengeRoute by walking ChallengeRoute's entries in order and
 * comparing each key case-insensitively. Null, empty or whitespace-only input yields
 * SEE_ALL_CHALLENGE, and so does any key that matches no entry.
 */
package app.challenge3;

import java.util.Iterator;

import kotlin.text.StringsKt;

public final class ChallengeListTypeParser {

    public final ChallengeRoute fromValue(String value) {
        if (value == null || StringsKt.isBlank(value)) {
            return ChallengeRoute.SEE_ALL_CHALLENGE;
        } else {
            Iterator iterator = ChallengeRoute.getEntries().iterator();

            Object match;
            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    ChallengeRoute it = (ChallengeRoute) element;
                    // Case is ignored, and the first entry whose key equals the input is taken.
                    if (!StringsKt.equals(it.getKey(), value, true)) {
                        continue;
                    }

                    match = element;
                    break;
                }

                match = null;
                break;
            }

            ChallengeRoute route = (ChallengeRoute) match;
            if (route == null) {
                route = ChallengeRoute.SEE_ALL_CHALLENGE;
            }

            return route;
        }
    }

}
