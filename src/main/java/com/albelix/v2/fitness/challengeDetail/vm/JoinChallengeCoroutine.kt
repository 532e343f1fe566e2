/*
 * Joins the challenge named by currentUserId and currentChallengeId, then refreshes it. _joinError
 * and _needsPermissions are reset before each attempt, _isJoining stays true until either path
 * clears it, and a failure sets _joinError.
 */
package com.albelix.v2.fitness.challengeDetail.vm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ChallengeDetailViewModel.runJoinChallenge() {
    this.viewModelScope.launch {
        _isJoining.value = true
        _joinError.value = null
        _needsPermissions.value = false
        try {
            repository.joinChallenge(userId = currentUserId, challengeId = currentChallengeId)
            refreshChallenge(userId = currentUserId, challengeId = currentChallengeId)
            _isJoining.value = false
        } catch (ex: java.lang.Exception) {
            _isJoining.value = false
            _joinError.value = ErrorState(ex.message ?: "Failed to join challenge")

        }
    }
}
