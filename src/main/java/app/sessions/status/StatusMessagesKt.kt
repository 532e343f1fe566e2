/*
 * Gives a status's display text: its label for every labelled variant, or an empty string for
 * NoStatus.
 */
@file:JvmName("StatusMessagesKt")
package app.sessions.status

val SessionStatus.message: String
    get() =
        when (this) {
            NoStatus -> ""
            is Booked -> label
            is Available -> label
            is InCart -> label
            is Full -> label
            is OnAlertList -> label
            is Changed -> label
            is Unpaid -> label
            is Custom -> label
        }
