/*
 * Suspends on the view model's joinChallenge until it completes.
 */
package com.albelix.v2.fitness.challengeDetail

import com.albelix.v2.fitness.challengeDetail.vm.ChallengeDetailViewModel

internal suspend fun ChallengeDetailViewModel.ViewModelRefreshCoroutine() {
    joinChallenge()
}
