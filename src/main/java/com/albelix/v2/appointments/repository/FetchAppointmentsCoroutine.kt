/*
 * Suspends until the appointment-type list request for the date range delivers its result. The
 * continuation is handed to the request's callback, and only that callback resumes it.
 */
package com.albelix.v2.appointments.repository

import android.support.v4.media.session.r_2
import kotlinx.coroutines.suspendCancellableCoroutine
import prilelio.toSlotListEventDetails
import appointments.AppointmentTypeListRequest
import app.appointment.AppointmentTypeItem as AppointmentType

suspend fun AppointmentRepository.fetchAppointments(appointmentType: AppointmentType, startDate: String, endDate:String) : Any? {
    // These details are built before the request starts and are passed to its callback; a null
    // type id is sent as an empty string.
    val eventDetails = appointmentType.toSlotListEventDetails(startDate, endDate)
    return suspendCancellableCoroutine { continuation ->
        AppointmentTypeListRequest(
            AppointmentRepository.getModule(this),
            appointmentType.id ?: "",
            startDate,
            endDate,
            r_2(this, eventDetails, continuation, 15)
        ).execute()
    }
}
