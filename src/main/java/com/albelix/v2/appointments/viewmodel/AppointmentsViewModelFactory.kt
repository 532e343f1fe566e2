/*
 * Creates AppointmentDetailViewModel from the module and navigation args, with a new
 * AppointmentRepository each time.
 */
package com.albelix.v2.appointments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.appointment.AppointmentDetailNavArgs
import com.albelix.module.Module
import com.albelix.v2.appointments.repository.AppointmentRepository

class AppointmentsViewModelFactory(private val module: Module,private val args: AppointmentDetailNavArgs): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only AppointmentDetailViewModel or a supertype is accepted. Any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(AppointmentDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AppointmentDetailViewModel(
                AppointmentRepository(module),
                args
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
