package com.albelix.v2.appointments.ui.subviews

/** The restart lambda of BookingStatusLabel, under the name the label's own exits use. */
typealias BookingStatusLabelContent = ScheduleStatusCardContent
