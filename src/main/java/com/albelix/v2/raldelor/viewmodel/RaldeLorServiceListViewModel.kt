/*
 * Fetches the trial-offer services from WelvaNorRepository and publishes each fetch's progress as
 * ApiState on a StateFlow that screens collect. A fetch starts in init, so creating the view model
 * is enough to load the list; retry and later loads may pass a service name through to the
 * repository. Every fetch runs in viewModelScope, so it is cancelled when the view model is
 * cleared.
 */
package com.albelix.v2.raldelor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albelix.v2.raldelor.repository.WelvaNorRepository
import com.albelix.v2.utility.ApiState
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.IdleState
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import app.trial.WelvaNorServicesResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RaldeLorServiceListViewModel(private val repository: WelvaNorRepository) : ViewModel() {

    /**
     * Starts idle, then becomes loading once the init call's coroutine runs, so collectors may
     * briefly see IdleState.
     */
    private val _apiState = MutableStateFlow<ApiState<WelvaNorServicesResponse>>(IdleState)
    /**
     * Exposed read-only, so only this class changes the state.
     */
    val apiState: StateFlow<ApiState<WelvaNorServicesResponse>> = _apiState

    init {
        // A null service name is passed for the first load.
        loadWelvaNorServices(null)
    }

    fun loadWelvaNorServices(serviceName: String?) {
        // Each call starts a new coroutine without cancelling earlier ones, so overlapping loads
        // finish in any order and the last to complete sets the state.
        viewModelScope.launch {
            _apiState.value = LoadingState

            try {
                val response = repository.fetchWelvaNorServices(serviceName)
                _apiState.value = Success(response)
            } catch (throwable: Throwable) {
                // Any throwable from the repository becomes a Failure holding it, so collectors
                // receive an error state instead of an exception.
                _apiState.value = Failure(throwable)
            }
        }
    }

    /**
     * Same as a fresh load: state goes back to loading before the new fetch.
     */
    fun retry(serviceName: String?) {
        loadWelvaNorServices(serviceName)
    }
}
