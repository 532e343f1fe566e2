package appointment

import app.appointment.AppointmentBookingStatus
import app.appointment.AppointmentReservation
import app.appointment.statusDisplayLabel as reservationStatusLabel
import app.appointment.toAppointmentBookingStatus as reservationBookingStatus

/** The booking status of an appointment's [reservation]; no reservation counts as not booked. */
fun toAppointmentBookingStatus(reservation: AppointmentReservation?): AppointmentBookingStatus =
    reservation.reservationBookingStatus()

/** The status text shown for an appointment's [reservation]. */
fun statusDisplayLabel(reservation: AppointmentReservation?): String = reservation.reservationStatusLabel()
