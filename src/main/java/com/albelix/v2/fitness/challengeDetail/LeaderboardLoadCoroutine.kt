/*
 * Reloads the leaderboard from a coroutine, reading the bottom-sheet flag and the given effect
 * once, at call time.
 */
package com.albelix.v2.fitness.challengeDetail

import androidx.compose.runtime.MutableState

import com.albelix.v2.fitness.challengeDetail.vm.ChallengeDetailEffect
import com.albelix.v2.fitness.challengeDetail.vm.ChallengeDetailEffectNavigateBack
import com.albelix.v2.fitness.challengeDetail.vm.ChallengeDetailViewModel

internal suspend fun LeaderboardLoadCoroutine(
    leaderboardState: ChallengeDetailEffect,
    vm: ChallengeDetailViewModel,
    userId: String,
    challengeId: String,
    showParticipantsBottomSheet: MutableState<Boolean>,
) {
    // Both must hold, the sheet shown and the effect a ChallengeDetailEffectNavigateBack;
    // otherwise the function returns without loading.
    if (showParticipantsBottomSheet.value && leaderboardState is ChallengeDetailEffectNavigateBack)
        vm.loadLeaderboard(userId, challengeId)
}
