/*
 * Loads the leaderboard in viewModelScope, always first setting _leaderboardState to
 * ChallengeDetailEffectShowMessage.INSTANCE, then LeaderboardSuccessState, or an Error built from
 * the exception message with a fallback when null.
 */
package com.albelix.v2.fitness.challengeDetail.vm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ChallengeDetailViewModel.runFetchLeaderboard(userId: String, challengeId: String) {
    this.viewModelScope.launch {
        _leaderboardState.value = ChallengeDetailEffectShowMessage.INSTANCE
        try {
            val response = repository.fetchLeaderboard(userId, challengeId)
            _leaderboardState.value = LeaderboardSuccessState(response)
        } catch (ex: Exception) {
            val err = Error(ex.message ?: "Failed to load leaderboard")
            _leaderboardState.value = err
        }
    }
}
