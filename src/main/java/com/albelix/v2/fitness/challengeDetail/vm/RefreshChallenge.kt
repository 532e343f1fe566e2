/*
 * Adds a quiet reload to the challenge detail view model by reusing its fetch with the loading
 * flag off.
 */
package com.albelix.v2.fitness.challengeDetail.vm

/**
 * Reloads the challenge without the loading indicator, so the current detail stays on screen
 * until the server's state replaces it.
 */
internal fun ChallengeDetailViewModel.refreshChallenge(userId: String, challengeId: String) {
    runFetchChallengeDetail(false, userId, challengeId)
}
