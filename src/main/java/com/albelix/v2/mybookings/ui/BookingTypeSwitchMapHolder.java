/*
 * Lookup from BookingType ordinal to a case number, built once when the class loads. Only
 * APPOINTMENT gets case 1.
 */
package com.albelix.v2.mybookings.ui;

import app.booking.BookingType;

public abstract class BookingTypeSwitchMapHolder {
    public static final int[] $SwitchMap$booking$BookingType;

    static {
        int[] is = new int[BookingType.values().length];
        try {
            is[BookingType.APPOINTMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$booking$BookingType = is;
    }
}
