/*
 * Base type for events sent to the challenge detail logic.
 */
package com.albelix.v2.fitness.challengeDetail.vm;

public abstract class ChallengeDetailEvent {}
