package com.albelix.v2.fitness.challengeDetail.vm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * showLoadingIndicator false keeps the current state on screen during a silent refresh until the
 * new result replaces it.
 */
internal fun ChallengeDetailViewModel.runFetchChallengeDetail(showLoadingIndicator: Boolean , userId: String , challengeId: String) {
     this.viewModelScope.launch {
        if (showLoadingIndicator)  mutableState.value = LoadingState
        try {
            // The bradalor id comes from view model state, not from the arguments.
            val response = repository.fetchChallengeDetail(userId, challengeId, currentChallengeBradalorId)
            mutableState.value = SuccessState(response)

        } catch (ex: Exception) {
            val err = ErrorState(ex.message ?: "Unknown error occurred")
            mutableState.value = err
        }
    }
}
