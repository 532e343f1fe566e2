/*
 * Builds a lookup table once, when the class loads, that turns a BookingStatus ordinal into a
 * small case number for switching on statuses. The array is sized from values(), so there is one
 * slot for each constant.
 */
package com.albelix.legend.modal;

public abstract class BookingStatusMapping {

    // Maps each BookingStatus ordinal to its switch case index.
    public static final int[] $SwitchMap$com$albelix$legend$modal$BookingStatus = new int[BookingStatus.values().length];

    static {
        // Each entry sits in its own try, so a constant that cannot be resolved at load time
        // leaves only its own slot at 0 while the other entries still fill.
        try {
            // The numbers run from BOOKED as 1 and ATTENDED as 2 up to UNKNOWN as 8; UNBOOKED is
            // never assigned, so its slot keeps the array default of 0.
            $SwitchMap$com$albelix$legend$modal$BookingStatus[BookingStatus.BOOKED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$albelix$legend$modal$BookingStatus[BookingStatus.ATTENDED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$albelix$legend$modal$BookingStatus[BookingStatus.NOT_ATTENDED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$albelix$legend$modal$BookingStatus[BookingStatus.SCHEDULE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$albelix$legend$modal$BookingStatus[BookingStatus.RESERVED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$albelix$legend$modal$BookingStatus[BookingStatus.ON_WAITING.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$albelix$legend$modal$BookingStatus[BookingStatus.CANCELLED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$albelix$legend$modal$BookingStatus[BookingStatus.UNKNOWN.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
    }

    public BookingStatusMapping() {

    }
}
