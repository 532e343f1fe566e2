package com.albelix.myfitapplib.model.gs;

/**
 * The user's booking state of a class, as the booking service names it.
 */
public enum BookingStatus {
    UNBOOKED("NotBooked"),
    BOOKED_UNPAID("BookedUnpaid"),
    BOOKED_PAID("BookedPaid"),
    BOOKED_WAITLIST("BookedWaitingList"),
    BOOKED_PAID_USAGE("BookedPaidUsage"),
    BOOKED_PAID_NON_USAGE("BookedPaidNonUsage"),
    UNKNOWN("Unknown");

    private final String value;

    BookingStatus(String value) {
        this.value = value;
    }

    /** The state named by the service text; any other text, or null, is UNKNOWN. */
    public static BookingStatus getFromString(String text) {
        for (BookingStatus status : values()) {
            if (status.value.equals(text)) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
