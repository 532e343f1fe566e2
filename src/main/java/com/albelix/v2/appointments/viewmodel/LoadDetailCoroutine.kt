/*
 * Fetches one appointment's detail for the view model's args and posts it to the load state.
 */
package com.albelix.v2.appointments.viewmodel

import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success

internal suspend fun AppointmentDetailViewModel.loadDetailCoroutine() {
    _loadState.value = LoadingState
    try {
        val result = repository.fetchAppointmentDetail(args)
        _loadState.value = Success(result)
    } catch (e: Throwable) {
        _loadState.value = Failure(e)
    }
}
