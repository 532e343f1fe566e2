/*
 * Suspends on the view model's challenge-detail load for the three ids, then returns Unit typed as
 * Any.
 */
package com.albelix.v2.fitness.challengeDetail

import com.albelix.v2.fitness.challengeDetail.vm.ChallengeDetailViewModel

internal suspend fun ChallengeDetailViewModel.ChallengeLoadCoroutine(
    userId: String,
    challengeId: String,
    challengeBradalorId: String,
): Any {
    loadChallengeDetail(userId, challengeId, challengeBradalorId)
    return Unit
}
