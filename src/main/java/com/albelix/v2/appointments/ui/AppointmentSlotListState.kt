/*
 * Plain types and theme shortcuts that the slot list screen reads: the load state it switches on,
 * one-off booking-flow events, the calendar day with its row wrapper, and colour properties over
 * the app theme. The three Color properties ignore their receiver and read ThemeManager.theme each
 * time, so they follow the current theme rather than the instance they are called on. The theme
 * property looks only at whether the scheme is a DarkTheme; every other scheme counts as light.
 */
package com.albelix.v2.appointments.ui

import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme
import app.theme.DarkTheme
import app.theme.PrimaryColorValues
import app.theme.SecondaryColorValues
import app.theme.ThemeManager
import app.theme.TintAndShadeValues
import java.time.LocalDate

/** Load state of the appointment slot list: loading, failed with a message, or ready to show. */
sealed class AppointmentBookingLoadState {
    /**
     * An object, so every Loading is the same instance and compares equal, as does every Ready.
     */
    object Loading : AppointmentBookingLoadState()

    /**
     * A data class, so two errors with the same message compare equal.
     */
    data class Error(val message: String) : AppointmentBookingLoadState()

    object Ready : AppointmentBookingLoadState()
}

/** One-off events of the slot list's booking flow. */
sealed class AppointmentSlotFlowEvent {
    /** A booking went through and the success animation should play. */
    object ShowBookingSuccessAnimation : AppointmentSlotFlowEvent()

    /** The booking flow is over and the screen should close towards the user's bookings. */
    object NavigateMyBookingAfterBooking : AppointmentSlotFlowEvent()
}

/** A calendar day of the slot list: its day id (see dayKey) and its date. */
data class AppointmentAvailableTypeCalItem(val id: Int, val date: LocalDate)

/** One row of the slot list: the calendar day and whether it lies before today. */
data class AppointmentSlotListDay(
    val appointmentAvailbleTypeCalItem: AppointmentAvailableTypeCalItem,
    val isPast: Boolean,
)

/** Light or dark appearance of a colour scheme. */
enum class Theme { Light, Dark }

/** Which appearance this scheme is. */
val ColorScheme.theme: Theme
    get() = if (this is DarkTheme) Theme.Dark else Theme.Light

/** Colour int of the lightest tint, as a property. */
val TintAndShadeValues.tint: Int
    get() = tint()

/**
 * Enabled icons and accents (spinner, selected day, date header): the brand colour, which the
 * scheme keeps in its primary values.
 */
val SecondaryColorValues.iconEnabled: Color
    get() = Color(ThemeManager.theme.primary.brand())

/** First step of the grey scale: the lightest tint, behind booked slots. */
val PrimaryColorValues.secondary1: Color
    get() = Color(ThemeManager.theme.tintAndShade.tint01())

/** Fourth step of the grey scale: a dark grey for quiet messages. */
val PrimaryColorValues.secondary4: Color
    get() = Color(ThemeManager.theme.tintAndShade.shade04())
