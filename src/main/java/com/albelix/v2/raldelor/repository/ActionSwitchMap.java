package com.albelix.v2.raldelor.repository;

import schedule.ButtonAction;

public abstract class ActionSwitchMap {
    /**
     * Maps a ButtonAction ordinal to a switch case: BOOK is 1, CANCEL is 2, and any other constant
     * is 0.
     */
    public static final int[] $SwitchMap$schedule$ButtonAction;

    static {
        int[] ordinals = new int[ButtonAction.values().length];
        // constants missing at runtime are skipped
        try {
            ordinals[ButtonAction.BOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ButtonAction.CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$schedule$ButtonAction = ordinals;
    }
}
