/*
 * Loads the challenge detail in viewModelScope and publishes each stage through _state:
 * ChallengeDetailEventJoin.INSTANCE first when showLoadingIndicator is true, then SuccessState
 * with the response, or ErrorState with the exception message or a fallback text when that is
 * null.
 */
package com.albelix.v2.fitness.challengeDetail.vm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ChallengeDetailViewModel.runFetchChallengeDetail(showLoadingIndicator: Boolean , userId: String , challengeId: String) {
     this.viewModelScope.launch {
        if (showLoadingIndicator)  _state.value = ChallengeDetailEventJoin.INSTANCE
        try {
            // The bradalor id comes from view model state, not from the arguments.
            val response = repository.fetchChallengeDetail(userId, challengeId, currentChallengeBradalorId.orEmpty())
            _state.value = SuccessState(response)

        } catch (ex: Exception) {
            val err = ErrorState(ex.message ?: "Unknown error occurred")
            _state.value = err
        }
    }
}
