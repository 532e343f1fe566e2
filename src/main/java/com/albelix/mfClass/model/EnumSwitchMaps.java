/*
 * Builds two lookup tables at class load that turn an enum constant's ordinal into a fixed 1-based
 * case number, so a switch can branch on table[value.ordinal()]. The two private nested classes
 * stand in for the real enums. ScheduleChangeStatus re-exports three constants of the model's
 * BookingStatus enum. The nested BookingStatus re-exports eleven constants of MFBookingStatus.
 * Every ordinal read here is therefore the real enum's ordinal. Both tables are sized from the
 * real enum's values(), and slots for constants not listed stay 0.
 */
package com.albelix.mfClass.model;

// Maps enum ordinals to the case numbers used by switch statements over these enums.
public abstract class EnumSwitchMaps {
    /**
     * Initialised at its declaration, so it exists before the static block stores into it; its
     * length is the number of model BookingStatus constants, not the three aliases.
     */
    public static final int[] $SwitchMap$com$albelix$mfClass$model$ScheduleChangeStatus = new int[ScheduleChangeStatus.values().length];
    /**
     * Blank final: the static block must assign it exactly once, and before its first store.
     */
    public static final int[] $SwitchMap$com$albelix$mfClass$model$BookingStatus;

    static {
        try {
            // Each store sits in its own try, so a NoSuchFieldError on one constant is swallowed;
            // only that slot stays 0 and the later stores still run.
            $SwitchMap$com$albelix$mfClass$model$ScheduleChangeStatus[ScheduleChangeStatus.CHANGED.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$albelix$mfClass$model$ScheduleChangeStatus[ScheduleChangeStatus.CANCELLED.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$albelix$mfClass$model$ScheduleChangeStatus[ScheduleChangeStatus.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {}
        // This allocation has to come before the stores below; the array has one slot per
        // MFBookingStatus constant.
        $SwitchMap$com$albelix$mfClass$model$BookingStatus = new int[BookingStatus.values().length];
        try {
            $SwitchMap$com$albelix$mfClass$model$BookingStatus[BookingStatus.BOOKED.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$albelix$mfClass$model$BookingStatus[BookingStatus.BOOKED_WAITLIST.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$albelix$mfClass$model$BookingStatus[BookingStatus.RESERVED.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$albelix$mfClass$model$BookingStatus[BookingStatus.CHANGED.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {}
        try {
            // Example: if OVERLAP's ordinal is k, slot k holds 5, so a switch reading this table
            // at OVERLAP.ordinal() takes case 5.
            $SwitchMap$com$albelix$mfClass$model$BookingStatus[BookingStatus.OVERLAP.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$albelix$mfClass$model$BookingStatus[BookingStatus.NOTIFIED.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$albelix$mfClass$model$BookingStatus[BookingStatus.CANCELLED.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$albelix$mfClass$model$BookingStatus[BookingStatus.UNKNOWN.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$albelix$mfClass$model$BookingStatus[BookingStatus.UNBOOKED.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$albelix$mfClass$model$BookingStatus[BookingStatus.AVAILABLE.ordinal()] = 10;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$albelix$mfClass$model$BookingStatus[BookingStatus.NONE.ordinal()] = 11;
        } catch (NoSuchFieldError ex) {}
    }

    /**
     * The event's change status (changed, cancelled or none), which the app keeps in the
     * BookingStatus enum; the constants are that enum's, so ordinals agree.
     */
    private static final class ScheduleChangeStatus {
        /**
         * Fully qualified because, inside this file, the nested class named BookingStatus below
         * shadows the model enum of the same name.
         */
        static final com.albelix.mfClass.model.BookingStatus CHANGED = com.albelix.mfClass.model.BookingStatus.CHANGED;
        static final com.albelix.mfClass.model.BookingStatus CANCELLED = com.albelix.mfClass.model.BookingStatus.CANCELLED;
        static final com.albelix.mfClass.model.BookingStatus NONE = com.albelix.mfClass.model.BookingStatus.NONE;

        /**
         * Returns the whole model enum's values, so the table length follows that enum rather than
         * the three constants kept here.
         */
        static com.albelix.mfClass.model.BookingStatus[] values() {
            return com.albelix.mfClass.model.BookingStatus.values();
        }
    }

    /**
     * The member's own booking status, which the app keeps in the MFBookingStatus enum; the
     * constants are that enum's, so ordinals agree.
     */
    private static final class BookingStatus {
        static final MFBookingStatus BOOKED = MFBookingStatus.BOOKED;
        static final MFBookingStatus BOOKED_WAITLIST = MFBookingStatus.BOOKED_WAITLIST;
        static final MFBookingStatus RESERVED = MFBookingStatus.RESERVED;
        static final MFBookingStatus CHANGED = MFBookingStatus.CHANGED;
        static final MFBookingStatus OVERLAP = MFBookingStatus.OVERLAP;
        static final MFBookingStatus NOTIFIED = MFBookingStatus.NOTIFIED;
        static final MFBookingStatus CANCELLED = MFBookingStatus.CANCELLED;
        static final MFBookingStatus UNKNOWN = MFBookingStatus.UNKNOWN;
        static final MFBookingStatus UNBOOKED = MFBookingStatus.UNBOOKED;
        static final MFBookingStatus AVAILABLE = MFBookingStatus.AVAILABLE;
        static final MFBookingStatus NONE = MFBookingStatus.NONE;

        /**
         * Same for MFBookingStatus: the table is sized by every constant of that enum, listed here
         * or not.
         */
        static MFBookingStatus[] values() {
            return MFBookingStatus.values();
        }
    }

}
