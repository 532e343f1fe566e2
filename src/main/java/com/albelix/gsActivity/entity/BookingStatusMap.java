/*
 * Maps status strings to GSSlot.BookingStatus values; all six entries are put in the constructor,
 * so get on any other key returns null.
 */
package com.albelix.gsActivity.entity;

import java.util.HashMap;

public final class BookingStatusMap extends HashMap<String, GSSlot.BookingStatus> {
    private final GSSlot gsSlot;

    /**
     * The map is filled once here, but as a plain HashMap callers can still put or remove entries.
     */
    public BookingStatusMap(GSSlot slot) {
        super();
        this.gsSlot = slot;
        this.put("Unknown", GSSlot.BookingStatus.GS_ACTIVITY_BOOKING_UNKNOWN);
        this.put("BookedPaid", GSSlot.BookingStatus.GS_ACTIVITY_BOOKED_PAID);
        this.put("BookedUnpaid", GSSlot.BookingStatus.GS_ACTIVITY_BOOKED_UNPAID);
        this.put("BookedWaitingList", GSSlot.BookingStatus.GS_ACTIVITY_WAITING_LIST);
        this.put("BookedPaidUsage", GSSlot.BookingStatus.GS_ACTIVITY_PAID_USAGE);
        this.put("BookedPaidNonUsage", GSSlot.BookingStatus.GS_ACTIVITY_PAID_NON_USAGE);
    }
}
