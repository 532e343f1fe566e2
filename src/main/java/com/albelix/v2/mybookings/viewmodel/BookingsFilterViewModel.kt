package com.albelix.v2.mybookings.viewmodel

/** The my-bookings view model as seen by the booking cards: its state contract. */
typealias BookingsFilterViewModel = MyBookingsUiState
