/*
 * Loads appointment types into a state flow as soon as it is created, with no service name. That
 * state moves from LoadingState to Success or Failure, and each new request cancels the one in
 * flight.
 */
package com.albelix.v2.appointments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albelix.v2.appointments.repository.AppointmentRepository
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.IdleState
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AppointmentTypesViewModel(private val repository: AppointmentRepository) : ViewModel() {

    /**
     * Holds IdleState, LoadingState, Success or Failure, so it is typed Any.
     */
    private val _apiState = MutableStateFlow<Any>(IdleState)
    val apiState: StateFlow<Any> = _apiState

    private var loadJob: Job? = null

    init {
        loadAppointmentTypes(null)
    }

    fun loadAppointmentTypes(serviceName: String?) {
        // Each call cancels the previous job, so only the latest call sets state.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _apiState.value = LoadingState
            try {
                val data = repository.fetchAppointmentTypes(serviceName)
                _apiState.value = Success(data)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                _apiState.value = Failure(e)
            }
        }
    }

    /**
     * Same as a fresh load and cancels any load still running.
     */
    fun retry(serviceName: String?) {
        loadAppointmentTypes(serviceName)
    }
}
