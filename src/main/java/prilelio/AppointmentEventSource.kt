/*
 * Each constant's value repeats its own name, so value equals name(), and a new constant needs
 * both kept in step.
 */
package prilelio

/**
 * The screen an appointment booking was started from; [value] is the string sent as
 * "screenSource" in the analytics details.
 */
enum class AppointmentEventSource(val value: String) {
    APPOINTMENT_LIST("APPOINTMENT_LIST"),
    APPOINTMENT_DETAILS("APPOINTMENT_DETAILS"),
}

/** The name the event-detail builders use for [AppointmentEventSource]. */
typealias ScreenSource = AppointmentEventSource
