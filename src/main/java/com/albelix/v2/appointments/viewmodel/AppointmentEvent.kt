package com.albelix.v2.appointments.viewmodel

/** The confirm-booking alert, under the name the transcribed callers use for the event a click hands on. */
typealias AppointmentEvent = AppointmentBookingConfirmAlert
