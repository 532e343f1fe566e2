/*
 * Holds the Explore screen state as a StateFlow that load() moves from Idle to either
 * ExploreSuccess or ExploreError.
 */
package com.albelix.v2.fitness.explore.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albelix.v2.fitness.explore.repository.ExploreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ExploreViewModel(private val repo: ExploreRepository = ExploreRepository()) : ViewModel() {
    /**
     * Starts as Loading until the first load() call replaces it.
     */
    private val _state = MutableStateFlow<ExploreViewModelContract>(ExploreUiState.Loading)
    val state: StateFlow<ExploreViewModelContract> = _state

    /**
     * Once set to true by load(), it is never reset here.
     */
    var loadRequested: Boolean = false

    fun load(userId: String, bradaLorId: String) {

        _state.value = ExploreUiState.Idle
        loadRequested = true

        // Each call launches a new coroutine without cancelling earlier ones, so whichever fetch
        // finishes last sets the final state.
        viewModelScope.launch {
            try {
                val model = repo.fetchExploreWidget(userId, bradaLorId)
                _state.value = ExploreSuccess(model)
            } catch (e: Exception) {
                // A null exception message falls back to the generic text.
                _state.value = ExploreError(e.message ?: "Something went wrong")
            }
        }
    }
}
