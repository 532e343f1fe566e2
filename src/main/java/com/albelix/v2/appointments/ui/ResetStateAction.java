/*
 * No-argument callback that clears a pair of Compose states, setting flagState to false and then
 * valueState to null; both kinds do exactly this.
 */
package com.albelix.v2.appointments.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ResetStateAction implements Function0 {
    public final MutableState flagState;
    public final MutableState valueState;
    public final int kind;

    public ResetStateAction(MutableState flagState, MutableState valueState, int kind) {
        this.kind = kind;
        this.flagState = flagState;
        this.valueState = valueState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The order is fixed: the flag drops before the value is nulled, and valueState
                // must accept null.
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
