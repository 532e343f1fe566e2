/*
 * Pairs the upcoming and waiting booking card lists in one value, with generated equality and
 * copy.
 */
package com.albelix.v2.mybookings.repository

import app.booking.BookingCardModel

data class UpcomingAndWaitingResult(
    val upcoming: List<BookingCardModel>,
    val waiting: List<BookingCardModel>
)
