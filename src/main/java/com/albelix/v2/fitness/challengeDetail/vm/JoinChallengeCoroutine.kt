package com.albelix.v2.fitness.challengeDetail.vm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Clears earlier join and permission errors first so a retry starts from a clean state.
 */
internal fun ChallengeDetailViewModel.runJoinChallenge() {
    this.viewModelScope.launch {
        mutableIsJoining.value = true
        mutableJoinError.value = null
        mutableNeedsPermissions.value = false
        try {
            repository.joinChallenge(userId = currentUserId, challengeId = currentChallengeId)
            // Reloads the challenge after joining so the shown joined state comes from the server.
            refreshChallenge(userId = currentUserId, challengeId = currentChallengeId)
            mutableIsJoining.value = false
        } catch (ex: java.lang.Exception) {
            mutableIsJoining.value = false
            mutableJoinError.value = ex.message ?: "Failed to join challenge"

        }
    }
}
