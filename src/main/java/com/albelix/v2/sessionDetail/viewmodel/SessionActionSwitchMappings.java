/*
 * Maps SessionAction and BookingState ordinals to switch case numbers; both tables are filled once
 * at class initialization.
 */
package com.albelix.v2.sessionDetail.viewmodel;

public abstract class SessionActionSwitchMappings {
    public static final int[] $SwitchMap$com$albelix$v2$sessionDetail$viewmodel$SessionAction;
    public static final int[] $SwitchMap$com$albelix$v2$sessionDetail$viewmodel$BookingState;

    // Tables from enum ordinals to the case numbers used by switches over these enums.
    static {
        int[] actionCases = new int[SessionAction.values().length];
        // Each store sits in its own try, so a constant absent at run time leaves only its slot at
        // 0.
        try {
            actionCases[SessionAction.ADD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            actionCases[SessionAction.REMOVE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            actionCases[SessionAction.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$albelix$v2$sessionDetail$viewmodel$SessionAction = actionCases;
        // Only CANCELLABLE and BOOKABLE get cases; with ordinals NONE 0, BOOKABLE 1, CANCELLABLE
        // 2, FULL 3 the table is [0, 2, 1, 0], where 0 matches no case.
        int[] bookingCases = new int[BookingState.values().length];
        try {
            bookingCases[BookingState.CANCELLABLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            bookingCases[BookingState.BOOKABLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$albelix$v2$sessionDetail$viewmodel$BookingState = bookingCases;
    }
}
