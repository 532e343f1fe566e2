/*
 * Mirrors the join flow for leaving: _leaveError is cleared first, _isLeaving spans the call,
 * success refreshes the challenge, and failure sets _leaveError to an ErrorState.
 */
package com.albelix.v2.fitness.challengeDetail.vm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ChallengeDetailViewModel.runLeaveChallenge() {
    this.viewModelScope.launch {
        _isLeaving.value = true
        _leaveError.value = null
        try {
            repository.leaveChallenge(userId = currentUserId, challengeId = currentChallengeId)
            refreshChallenge(userId = currentUserId, challengeId = currentChallengeId)
            _isLeaving.value = false
        } catch (ex: Exception) {
            _isLeaving.value = false
            _leaveError.value = ErrorState(ex.message ?: "Failed to leave challenge")

        }
    }
}
