package com.albelix.v2.mybookings.data;

import com.albelix.mfClass.model.BookingStatus2;

/**
 * Maps BookingStatus2 ordinals (the member's booking states) to stable case numbers 1..12 for switch
 * statements; 0 means no case.
 */
public abstract class BookingStatusSwitchMap {
    public static final int[] $SwitchMap$com$albelix$mfClass$model$BookingStatus;

    static {
        // The array is sized from the enum at run time, so it never indexes out of range as the
        // enum grows or shrinks.
        int[] is = new int[BookingStatus2.values().length];
        // Each entry sits in its own try, so a constant missing from BookingStatus only drops that
        // case instead of failing class setup.
        try {
            is[BookingStatus2.CANCELLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[BookingStatus2.BOOKED_WAITLIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[BookingStatus2.BOOKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[BookingStatus2.NOTIFIED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[BookingStatus2.RESERVED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[BookingStatus2.CHANGED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[BookingStatus2.OVERLAP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[BookingStatus2.ACTIVE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[BookingStatus2.NONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[BookingStatus2.UNKNOWN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[BookingStatus2.UNBOOKED.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[BookingStatus2.AVAILABLE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$albelix$mfClass$model$BookingStatus = is;
    }
}
