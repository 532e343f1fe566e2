/*
 * Builds the appointment booking view model for a ViewModelProvider, wrapping the held module in a
 * new repository.
 */
package com.albelix.v2.appointments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.albelix.module.Module
import com.albelix.v2.appointments.repository.AppointmentRepository

class AppointmentViewModelFactory(private val module: Module):
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AppointmentBookingViewModel::class.java)) {
            return AppointmentBookingViewModel(AppointmentRepository(module)) as T
        }
        // Any class that the booking view model cannot be assigned to ends here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
