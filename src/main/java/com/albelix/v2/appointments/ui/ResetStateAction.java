package com.albelix.v2.appointments.ui;

import androidx.compose.runtime.MutableState;

import functions.UnitAction;

import core.Unit;

/**
 * Clears a shown-flag together with the value it belongs to; both kinds do the same thing.
 */
public final class ResetStateAction implements UnitAction {
    public final MutableState flagState;
    public final MutableState valueState;
    public final int kind;

    public ResetStateAction(MutableState flagState, MutableState valueState, int kind) {
        this.kind = kind;
        this.flagState = flagState;
        this.valueState = valueState;
    }

    @Override // functions.UnitAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The flag is cleared before the value, so anything reading the flag never sees it
                // true while the value is null.
                this.flagState.setValue(Boolean.FALSE);
                this.valueState.setValue(null);
                return Unit.INSTANCE;
            default:
                this.flagState.setValue(Boolean.FALSE);
                this.valueState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
