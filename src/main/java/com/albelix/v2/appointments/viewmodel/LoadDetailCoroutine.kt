package com.albelix.v2.appointments.viewmodel

import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success

internal suspend fun AppointmentDetailViewModel.loadDetailCoroutine() {
    mutableLoadState.value = LoadingState
    try {
        val result = repository.fetchAppointmentDetail(scheduleArgs)
        mutableLoadState.value = Success(result)
    } catch (e: Throwable) {
        mutableLoadState.value = Failure(e)
    }
}
