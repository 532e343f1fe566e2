/*
 * Failure state of the challenge screen, carrying a displayable message.
 */
package com.albelix.v2.fitness.challenges.vm

data class Error(val message: String) : ChallengeViewModelContract
