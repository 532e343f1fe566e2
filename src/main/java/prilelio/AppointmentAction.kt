/*
 * Two plain constants with no data; code branches on the constant itself.
 */
package prilelio

/** What the member did with an appointment slot; picks the success event that is logged. */
enum class AppointmentAction {
    BOOK,
    CANCEL,
}
