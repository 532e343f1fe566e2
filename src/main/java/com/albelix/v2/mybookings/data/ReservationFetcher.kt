package com.albelix.v2.mybookings.data

import app.network.MyBookingsRequest
import com.albelix.mfClass.MultiCallback
import com.albelix.module.Module
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspending wrapper that fetches reservation entries for a date range.
 * The callback resumes the coroutine with the request's [Result].
 */
internal object ReservationFetcher {

    suspend fun fetchReservations(
        dateFrom: String,
        dateTo: String,
        module: Module,
    ): Result<Any?> = suspendCancellableCoroutine { cont ->
        val callback = MultiCallback(
            23,
            cont,
            module,
            false,
        )
        // The date range must be set before execute(), since the request reads it when it runs.
        val request = MyBookingsRequest(callback).apply {
            this.dateFrom = dateFrom
            this.dateTo = dateTo
        }
        // Nothing here resumes or cancels the coroutine; only the callback holding cont completes
        // it.
        request.execute()
    }

    /** fetchReservations under its compiled name, as the decompiled FetchReservationsContinuation resumes it. */
    @JvmName("fetchReservations_BWLJW6A")
    suspend fun fetchReservationsCompiled(dateFrom: String?, dateTo: String?, module: Module?): Result<Any?> =
        fetchReservations(dateFrom!!, dateTo!!, module!!)
}
