/*
 * Builds a lookup table once, when the class loads, indexed by MFBookingStatus ordinal. Switch
 * code on booking status reads this table to choose a case. Each constant is stored in its own try
 * block. So if a constant is missing from the MFBookingStatus loaded at runtime, the
 * NoSuchFieldError is swallowed and that slot keeps its default. Class initialisation does not
 * fail in that case.
 */
package com.albelix.v2.mybookings.data;

import com.albelix.mfClass.model.MFBookingStatus;

/**
 * Maps MFBookingStatus ordinals (the member's booking states) to stable case numbers 1..12 for switch
 * statements; 0 means no case.
 */
public abstract class BookingStatusSwitchMap {
    /**
     * Indexed by ordinal. For example, if CANCELLED has ordinal 0, element 0 holds 1. Any ordinal
     * not assigned below reads as the int default.
     */
    public static final int[] $SwitchMap$com$albelix$mfClass$model$BookingStatus;

    static {
        // The array is sized from the runtime enum, so every ordinal of the loaded MFBookingStatus
        // is a valid index.
        int[] is = new int[MFBookingStatus.values().length];
        try {
            is[MFBookingStatus.CANCELLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MFBookingStatus.BOOKED_WAITLIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[MFBookingStatus.BOOKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[MFBookingStatus.NOTIFIED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[MFBookingStatus.RESERVED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[MFBookingStatus.CHANGED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[MFBookingStatus.OVERLAP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[MFBookingStatus.ACTIVE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[MFBookingStatus.NONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[MFBookingStatus.UNKNOWN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[MFBookingStatus.UNBOOKED.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[MFBookingStatus.AVAILABLE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // Assigned only after all entries are filled. The static initializer finishes before any
        // other code can read the field.
        $SwitchMap$com$albelix$mfClass$model$BookingStatus = is;
    }
}
