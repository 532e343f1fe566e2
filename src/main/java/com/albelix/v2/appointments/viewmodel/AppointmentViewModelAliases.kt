package com.albelix.v2.appointments.viewmodel

/** The slot-list view model, under the name the appointment screen lambdas use. */
typealias AppointmentsViewModel = AppointmentBookingViewModel

/** Builds the appointment detail view model from the module and the navigation args. */
typealias AppointmentDetailViewModelFactory = AppointmentsViewModelFactory

/** The appointment types view model, under the name the navigation content uses. */
typealias AppointmentTypesViewModel2 = AppointmentTypesViewModel

/** Builds the appointment types view model from the module. */
typealias AppointmentTypesViewModel2Factory = AppointmentTypesViewModelFactory
