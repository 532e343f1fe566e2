/*
 * Base type for challenge detail effects; the variants shown here carry no data.
 */
package com.albelix.v2.fitness.challengeDetail.vm;

public abstract class ChallengeDetailEffect {}
