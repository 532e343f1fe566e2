/*
 * Lists the booking states. toString returns each state's wire string rather than the constant
 * name, so ON_WAITING gives "WaitingList" and UNKNOWN gives an empty string.
 */
package com.albelix.legend.modal;

public enum BookingStatus {
    BOOKED("Booked"),
    UNBOOKED("UnBooked"),
    SCHEDULE("Scheduled"),
    RESERVED("Reserved"),
    ON_WAITING("WaitingList"),
    CANCELLED("Cancelled"),
    NOT_ATTENDED("NotAttended"),
    ATTENDED("Attended"),
    UNKNOWN("");


    private String value;


    BookingStatus(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
