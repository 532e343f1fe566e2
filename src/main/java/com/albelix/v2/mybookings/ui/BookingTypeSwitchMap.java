/*
 * Maps BookingType ordinals to switch case numbers. APPOINTMENT maps to 1 and every other type
 * stays 0.
 */
package com.albelix.v2.mybookings.ui;

import app.booking.BookingType;

public abstract class BookingTypeSwitchMap {
    public static final int[] $SwitchMap$booking$BookingType;

    static {
        int[] is = new int[BookingType.values().length];
        try {
            // If APPOINTMENT is missing at runtime, the error is swallowed and its slot stays 0.
            is[BookingType.APPOINTMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$booking$BookingType = is;
    }
}
