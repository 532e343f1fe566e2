/*
 * Loads reservations for a date window on the IO dispatcher and turns them into booking cards.
 * Each load asks DateRanges for its window and fetches through ReservationFetcher. It sorts items
 * by start time, newest first, before mapping each one through BookingCardFactory.toCard with the
 * application context. The upcoming load splits items first, so each list is sorted on its own.
 */
package com.albelix.v2.mybookings.repository

import android.content.Context
import com.albelix.mfClass.model.BookingStatus
import com.albelix.mfClass.model.MFBookingStatus
import com.albelix.mfClass.model.MFScheduleItem
import com.albelix.module.SessionModule
import com.albelix.v2.mybookings.data.BookingCardFactory
import com.albelix.v2.mybookings.data.DateRanges
import com.albelix.v2.mybookings.data.ReservationFetcher
import app.booking.BookingCardModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Splits one fetched reservation list into upcoming, waiting and past booking cards; every result
 * is newest first by start time.
 */
class MyBookingsRepositoryImpl(private val appContext: Context) : MyBookingsRepository {
    /**
     * Each item lands in exactly one list; a fetch failure is passed on unchanged and no cards are
     * built.
     */
    override suspend fun loadUpcomingAndWaiting(
        module: SessionModule
    ): Result<UpcomingAndWaitingResult> = withContext(Dispatchers.IO) {
        // upcomingRange returns the window as a start and end pair, and both go to the fetcher
        // unchanged.
        val (start, end) = DateRanges.upcomingRange(module)
        val listResult = ReservationFetcher.fetchReservations(start, end, module)
        // fold keeps the two outcomes apart: onSuccess builds the cards, and onFailure puts the
        // same exception into a new failure Result.
        listResult.fold(
            onSuccess = { raw ->
                val allItems = (raw as List<MFScheduleItem>?) ?: emptyList()
                val upcomingItems = mutableListOf<MFScheduleItem>()
                val waitingItems = mutableListOf<MFScheduleItem>()
                for (item in allItems) {
                    // Example: an item with BOOKED_WAITLIST and a null reservation still goes to
                    // waiting, because this check runs before the reservation check.
                    val status = item.bookingStatus
                    // A waitlisted booking status always goes to waiting, whatever the reservation
                    // or event status says.
                    if (status == MFBookingStatus.BOOKED_WAITLIST) {
                        waitingItems.add(item)
                        continue
                    }
                    val reservation = item.reservation
                    // Items without a reservation cannot be checked for waitlist detail, so they
                    // count as upcoming.
                    if (reservation == null) {
                        upcomingItems.add(item)
                        continue
                    }
                    // A cancelled event whose reservation is still waitlisted counts as waiting
                    val detailStatus = reservation.v2ReservationDetailStatus?.trim()
                    // The match ignores case and surrounding spaces, so " waitlisted " also
                    // counts; a null detail status counts as not waitlisted.
                    val isWaitlist = detailStatus?.equals("WAITLISTED", ignoreCase = true) == true
                    // A waitlisted detail alone is not enough; the event must also be cancelled,
                    // otherwise the item stays upcoming.
                    if (item.eventStatus == BookingStatus.CANCELLED && isWaitlist) {
                        // Example: a cancelled event with detail "Waitlisted" goes to waiting,
                        // while a confirmed event with the same detail goes to upcoming.
                        waitingItems.add(item)
                    } else {
                        upcomingItems.add(item)
                    }
                }
                upcomingItems.sortByDescending { it.startTime }
                waitingItems.sortByDescending { it.startTime }
                val upcomingCards = upcomingItems.map { BookingCardFactory.toCard(appContext, it) }
                val waitingCards = waitingItems.map { BookingCardFactory.toCard(appContext, it) }
                Result.success(
                    UpcomingAndWaitingResult(
                        upcoming = upcomingCards,
                        waiting = waitingCards
                    )
                )
            },
            onFailure = { Result.failure(it) }
        )
    }
    /**
     * The past load has no split: every fetched item in the past window becomes a card in one
     * list.
     */
    override suspend fun loadPast(module: SessionModule): Result<List<BookingCardModel>> = withContext(
        Dispatchers.IO
    ) {
        // pastRange picks the window; fetching and failure handling are the same as in the
        // upcoming load.
        val (start, end) = DateRanges.pastRange(module)
        val listResult = ReservationFetcher.fetchReservations(start, end, module)
        // A null list gives an empty card list; otherwise the fetched list is sorted in place
        // before mapping.
        listResult.fold(
            onSuccess = { raw ->
                val items = (raw as ArrayList<MFScheduleItem>?) ?: ArrayList()
                items.sortByDescending { it.startTime }
                val cards = items.map { BookingCardFactory.toCard(appContext, it) }
                Result.success(cards)
            },
            onFailure = { Result.failure(it) }
        )
    }

    /** loadUpcomingAndWaiting under its compiled name, as the decompiled LoadUpcomingAndWaitingContinuation resumes it. */
    @JvmName("loadUpcomingAndWaiting_gIAlu_s")
    suspend fun loadUpcomingAndWaitingCompiled(module: SessionModule?): Result<UpcomingAndWaitingResult> =
        loadUpcomingAndWaiting(module!!)

    /** loadPast under its compiled name, as the decompiled LoadPastContinuation resumes it. */
    @JvmName("loadPast_gIAlu_s")
    suspend fun loadPastCompiled(module: SessionModule?): Result<List<BookingCardModel>> = loadPast(module!!)
}
