/*
 * Converts booking status strings from the service to enum constants and back, using a name lookup
 * that is built once when the enum loads.
 */
package com.albelix.mfClass.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The member's own booking state of an MF schedule item, as the service names it (for example
 * "BOOKED" or "BOOKED_WAITLIST").
 */
public enum MFBookingStatus {
    BOOKABLE,
    BOOKED,
    BOOKED_WAITLIST,
    BOOKING_CLOSED,
    CANCELLED,
    CHECKIN_UNAVAILABLE,
    CONFIRMED,
    FULL_BOOKING,
    INVALID,
    MISSED,
    NOTIFIED,
    NOT_OPEN_FOR_BOOKING,
    NO_BOOKING_REQUIRED,
    WAIT_LIST,
    WAIT_LIST_AVAILABLE,
    NONE,
    CHANGED,
    RESERVED,
    AVAILABLE,
    OVERLAP,
    UNBOOKED,
    /** A booking that stands (the my-bookings list's own name for it). */
    ACTIVE,
    ATTENDED,
    TENTATIVE,
    CHECKED_IN,
    BOOKED_NO_SHOW_UP,
    CANCELLED_BY_CENTER,
    CANCELLED_BY_USER_TOO_LATE,
    CANCELLED_NO_PRIVILEGE,
    /**
     * Any status string the app does not know.
     */
    UNKNOWN;

    /**
     * Keyed by each constant's exact name, so lookup is case-sensitive: "booked" maps to UNKNOWN
     * and "BOOKED" maps to BOOKED.
     */
    private static final Map<String, MFBookingStatus> map_from_str = new HashMap<String, MFBookingStatus>();

    static {
        for (MFBookingStatus status : values()) {
            // UNKNOWN is not a key; the string "UNKNOWN" still comes back as UNKNOWN, but through
            // the fallback in getFromString.
            if (status != UNKNOWN) {
                map_from_str.put(status.name(), status);
            }
        }
    }

    /**
     * Any unknown or null string maps to UNKNOWN, so the result is never null.
     */
    public static MFBookingStatus getFromString(String _status) {
        MFBookingStatus status = map_from_str.get(_status);
        if (status == null) {
            return UNKNOWN;
        }
        return status;
    }

    /**
     * The service string of the status; null for UNKNOWN.
     */
    public String getToString() {
        // The round trip holds for every known constant: getFromString(BOOKED.getToString()) is
        // BOOKED, and UNKNOWN gives null, which reads back as UNKNOWN.
        return this == UNKNOWN ? null : name();
    }
}
