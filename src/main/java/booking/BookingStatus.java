package booking;

/**
 * The member's booking state of a BookingLive class, read from "UserBookingStatus".
 */
public enum BookingStatus {
    UNKNOWN,
    UPCOMING,
    BOOKED,
    BOOKED_WAITLIST,
    OVERLAP,
    AVAILABLE,
    NONE;

    /**
     * Matches the service string to a constant by name, ignoring case and separators, so
     * "Booked", "BOOKED" and "booked_waitlist" are all understood; anything else is UNKNOWN.
     */
    public static BookingStatus getFromString(String status) {
        if (status == null) {
            return UNKNOWN;
        }
        String key = status.replaceAll("[^A-Za-z0-9]", "");
        for (BookingStatus value : values()) {
            if (value.name().replace("_", "").equalsIgnoreCase(key)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
