/*
 * Lookup table, indexed by ChallengeStatus ordinal, for switch statements: UPCOMING maps to 1,
 * IN_PROGRESS to 2, COMPLETED to 3, and any other constant keeps the default 0.
 */
package com.albelix.v2.fitness.challenges;

import app.challenge2.ChallengeStatus;

public abstract class ChallengeStatusMapping {
    public static final int[] $SwitchMap$bk$ChallengeStatus;

    static {
        int[] is = new int[ChallengeStatus.values().length];
        // Each entry sits in its own try block, so a constant missing from the enum at run time
        // leaves its slot at 0 instead of failing class loading.
        try {
            is[ChallengeStatus.UPCOMING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChallengeStatus.IN_PROGRESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChallengeStatus.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bk$ChallengeStatus = is;
    }
}
