/*
 * Exposes see-all screen state as a StateFlow that load moves from idle to loading and then to
 * success or error. Each call sets loading at once and fetches inside viewModelScope, so
 * concurrent loads each write the state and the last to finish wins.
 */
package com.albelix.v2.fitness.see_all.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albelix.v2.fitness.see_all.repository.SeeAllRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SeeAllViewModel(private val repo: SeeAllRepository) : ViewModel() {
    private val _state = MutableStateFlow<SeeAllViewModelContract>(IdleState)
    val state: StateFlow<SeeAllViewModelContract> = _state

    /**
     * Builds a default SeeAllRepository when none is passed in.
     */
    constructor() : this(SeeAllRepository())

    fun load(userId: String, widgetId: String) {
        _state.value = LoadingState
        viewModelScope.launch {
            try {
                val response = repo.fetchSeeAllList(userId, widgetId)
                // A result that is not a SeeAllResponse throws ClassCastException, which the catch
                // turns into ErrorState.
                _state.value = SuccessState(response as model.SeeAllResponse)
            } catch (e: Exception) {
                _state.value = ErrorState(e.message ?: "Something went wrong")
            }
        }
    }
}
