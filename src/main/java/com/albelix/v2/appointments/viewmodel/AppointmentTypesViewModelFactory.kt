/*
 * Creates AppointmentTypesViewModel with a repository built from the possibly null module.
 */
package com.albelix.v2.appointments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.albelix.module.Module
import com.albelix.v2.appointments.repository.AppointmentRepository

class AppointmentTypesViewModelFactory(private val module: Module?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for AppointmentTypesViewModel or any of its supertypes. Other classes throw with
        // the class name.
        if (modelClass.isAssignableFrom(AppointmentTypesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AppointmentTypesViewModel(AppointmentRepository(module)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    }
}
