/*
 * Builds an int table indexed by BookingAction ordinal that maps BOOK to 1 and CANCEL to 2, so
 * code can switch on those numbers; every other slot stays 0.
 */
package com.albelix.v2.raldelor.repository;

import welvanor.events.BookingAction;

public abstract class ActionSwitchMap {
    public static final int[] $SwitchMap$schedule$ButtonAction;

    static {
        int[] ordinals = new int[BookingAction.values().length];
        // constants missing at runtime are skipped
        try {
            ordinals[BookingAction.BOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BookingAction.CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$schedule$ButtonAction = ordinals;
    }
}
