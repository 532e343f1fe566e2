/*
 * Data-free event variant for joining, shared through INSTANCE.
 */
package com.albelix.v2.fitness.challengeDetail.vm;

public final class ChallengeDetailEventJoin extends ChallengeDetailEvent {
    public static final ChallengeDetailEventJoin INSTANCE = new ChallengeDetailEventJoin();
}
