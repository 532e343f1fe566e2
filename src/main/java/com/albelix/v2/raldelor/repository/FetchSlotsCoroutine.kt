/*
 * Builds slot-list event details for one service and day, then suspends until the slots request
 * for that service and date completes through r_2.
 */
package com.albelix.v2.raldelor.repository

import android.support.v4.media.session.r_2
import kotlinx.coroutines.suspendCancellableCoroutine
import welvanor.events.toSlotListEventDetails
import app.trial.WelvaNorServiceItem
import app.raldelor.ServiceSlotsRequest

/** Fetches available slots for a single service and date. */
suspend fun WelvaNorRepository.fetchSlots(service: WelvaNorServiceItem, startDate: String): Any? {
    // The same date is passed as start and end, so the details describe a single day.
    val eventDetails = toSlotListEventDetails(service, startDate, startDate)
    return suspendCancellableCoroutine { cont ->
        ServiceSlotsRequest(getModule(), service.serviceId ?: "", service.serviceType ?: "", startDate, r_2(this, eventDetails, cont, 27)).execute()
    }
}
