package com.albelix.v2.fitness.challengeDetail.vm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Same flow as join, but there is no permissions flag to reset.
 */
internal fun ChallengeDetailViewModel.runLeaveChallenge() {
    this.viewModelScope.launch {
        mutableIsLeaving.value = true
        mutableLeaveError.value = null
        try {
            repository.leaveChallenge(userId = currentUserId, challengeId = currentChallengeId)
            // A failure here is reported as a leave error even though the leave itself may have
            // succeeded.
            refreshChallenge(userId = currentUserId, challengeId = currentChallengeId)
            mutableIsLeaving.value = false
        } catch (ex: Exception) {
            mutableIsLeaving.value = false
            mutableLeaveError.value = ex.message ?: "Failed to leave challenge"

        }
    }
}
