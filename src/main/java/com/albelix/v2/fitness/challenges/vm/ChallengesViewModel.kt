/*
 * Exposes challenge loading as a state flow. load first publishes a loading state, then fetches in
 * the view model's coroutine scope and publishes either success or an error.
 */
package com.albelix.v2.fitness.challenges.vm

import app.challenge.ChallengeResponse
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albelix.v2.fitness.challenges.repository.ChallengeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ChallengesViewModel(private val repo: ChallengeRepository) : ViewModel() {

    private val _state = MutableStateFlow<ChallengeViewModelContract>(ChallengesIdle)
    val state: StateFlow<ChallengeViewModelContract> = _state


    /**
     * No-argument constructor builds its own repository.
     */
    constructor() : this(ChallengeRepository())

    fun load(userId: String) {
        _state.value = ChallengesLoading
        viewModelScope.launch {
            try {
                val data = repo.fetchChallenges(userId)
                _state.value = Success(data as ChallengeResponse)
            } catch (e: Exception) {
                // A null exception message falls back to a fixed text.
                _state.value = Error(e.message ?: "Something went wrong")
            }
        }
    }
}
