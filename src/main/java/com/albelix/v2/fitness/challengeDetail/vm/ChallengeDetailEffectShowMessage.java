/*
 * Data-free effect variant with no message text, so callers can share INSTANCE.
 */
package com.albelix.v2.fitness.challengeDetail.vm;

public final class ChallengeDetailEffectShowMessage extends ChallengeDetailEffect {
    public static final ChallengeDetailEffectShowMessage INSTANCE = new ChallengeDetailEffectShowMessage();
}
