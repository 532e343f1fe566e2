/*
 * Suspends until a details request for one service and time window finishes. The callback receives
 * the continuation, the repository and the navigation arguments, and resumes the caller.
 */
package com.albelix.v2.appointments.repository

import android.support.v4.media.session.r_2
import kotlinx.coroutines.suspendCancellableCoroutine
import appointments.AppointmentDetailsRequest
import app.appointment.AppointmentDetailNavArgs

suspend fun AppointmentRepository.fetchSlots(args: AppointmentDetailNavArgs): Any? {
    return suspendCancellableCoroutine { continuation ->
        AppointmentDetailsRequest(
            AppointmentRepository.getModule(this@fetchSlots),
            args.serviceId,
            args.startTime,
            args.endTime,
            r_2(continuation, this@fetchSlots, args, 14)
        ).execute()
    }
}
