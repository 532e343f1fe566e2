/*
 * Empty interface that declares no methods, so implementing it adds no obligations.
 */
package com.albelix.v2.fitness.challenges.vm;

public interface ChallengeViewModelContract {

}
