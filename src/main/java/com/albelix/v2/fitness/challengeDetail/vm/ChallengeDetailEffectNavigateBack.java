/*
 * Data-free effect variant for navigating back, which callers can share through INSTANCE.
 */
package com.albelix.v2.fitness.challengeDetail.vm;

public final class ChallengeDetailEffectNavigateBack extends ChallengeDetailEffect {
    public static final ChallengeDetailEffectNavigateBack INSTANCE = new ChallengeDetailEffectNavigateBack();
}
