/*
 * Turns a tapped booking card into a navigation route and sends the NavHostController there. The
 * two public constructors take the same arguments in a different order, and only that order
 * decides the private mode. In mode 0, appointments go to an appointment-detail route carrying
 * JSON-encoded arguments, and every other booking type goes to session details. In any other mode,
 * every card goes to session details with fromMyBookings=true. The booking user id and initials
 * are filled into session routes only when the filter view model reports multi-bookings as
 * available.
 */
package com.albelix.v2.mybookings.ui

import app.appointment.AppointmentDetailNavArgs
import app.booking.BookingCardModel
import app.booking.BookingType
import com.google.gson.Gson
import com.albelix.v2.mybookings.viewmodel.BookingsFilterViewModel
import androidx.navigation.NavHostController
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Mode 0 (navController first) branches on booking type; any other value (1, from the
 * viewModel-first constructor) always opens session details.
 */
class BookingCardClickHandler private constructor(
    val mode: Int,
    val viewModel: BookingsFilterViewModel,
    val navController: NavHostController,
) : (BookingCardModel) -> Unit {

    // Opens the session details of a list item, marked as opened from My Bookings.
    constructor(viewModel: BookingsFilterViewModel, navController: NavHostController) : this(1, viewModel, navController)

    // Opens the appointment or session details of a booking card.
    constructor(navController: NavHostController, viewModel: BookingsFilterViewModel) : this(0, viewModel, navController)

    override fun invoke(booking: BookingCardModel) {
        when (mode) {
            0 -> {
                when (booking.bookingType) {
                    BookingType.APPOINTMENT -> {
                        val args = AppointmentDetailNavArgs(
                            booking.id,
                            booking.appointmentTypeId,
                            booking.appointmentStartTime,
                            booking.appointmentEndTime,
                            booking.sessionEventId,
                        )
                        // Gson turns the args into JSON, and URLEncoder then escapes braces,
                        // quotes and slashes so the whole object travels as one path segment of
                        // the route.
                        val json = Gson().toJson(args)
                        val encodedJson = URLEncoder.encode(json, StandardCharsets.UTF_8.toString())
                        navController.navigate("appointment_detail/$encodedJson")
                    }
                    else -> {
                        // The current value of isMultiBookingsFilterAvailable decides whether the
                        // two user query parameters are filled or left blank.
                        val isMultiBookings = viewModel.isMultiBookingsFilterAvailable.value as Boolean
                        val encodedSessionId = URLEncoder.encode(booking.sessionEventId, StandardCharsets.UTF_8.toString())
                        // When multi-bookings is off or the card field is null, the value is
                        // empty, giving e.g. "bookingUserId=&bookingUserInitials=".
                        val bookingUserId = if (isMultiBookings) (booking.bookingUserId ?: "") else ""
                        val bookingUserInitials = if (isMultiBookings) (booking.bookingUserInitials ?: "") else ""
                        val base = "sessionDetail/$encodedSessionId?hideToolbarCartIcon=false&bookingUserId=$bookingUserId&bookingUserInitials=$bookingUserInitials"
                        navController.navigate(base)
                    }
                }
            }
            else -> {
                val isMultiBookings = viewModel.isMultiBookingsFilterAvailable.value as Boolean
                val encodedSessionId = URLEncoder.encode(booking.sessionEventId, StandardCharsets.UTF_8.toString())
                val bookingUserId = if (isMultiBookings) (booking.bookingUserId ?: "") else ""
                val bookingUserInitials = if (isMultiBookings) (booking.bookingUserInitials ?: "") else ""
                // Builds the same route as the mode-0 session branch, plus fromMyBookings=true.
                val base = "sessionDetail/$encodedSessionId?hideToolbarCartIcon=false&bookingUserId=$bookingUserId&bookingUserInitials=$bookingUserInitials&fromMyBookings=true"
                navController.navigate(base)
            }
        }
    }
}
