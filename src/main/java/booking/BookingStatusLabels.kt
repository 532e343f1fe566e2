package booking

import app.appointment.AppointmentBookingStatus
import app.appointment.toDisplayLabel as displayLabelOf

/** The label shown for this booking status, as the status card imports it. */
fun AppointmentBookingStatus.toDisplayLabel(): String = displayLabelOf()
