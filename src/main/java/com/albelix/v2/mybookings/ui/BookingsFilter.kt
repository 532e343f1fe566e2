package com.albelix.v2.mybookings.ui

/** Which bookings the list shows, under the name the bookings screen uses for [BookingsTab]. */
typealias BookingsFilter = BookingsTab
