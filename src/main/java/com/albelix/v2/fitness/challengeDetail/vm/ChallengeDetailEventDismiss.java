/*
 * Data-free event variant for dismissing, shared through INSTANCE.
 */
package com.albelix.v2.fitness.challengeDetail.vm;

public final class ChallengeDetailEventDismiss extends ChallengeDetailEvent {
    public static final ChallengeDetailEventDismiss INSTANCE = new ChallengeDetailEventDismiss();
}
