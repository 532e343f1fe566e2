/*
 * Sets a shared boolean MutableState and then runs a callback, as a no-argument action suitable
 * for a click handler. Kind 0 writes false and any other kind writes true.
 */
package com.albelix.v2.login.otpValidation;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class OtpToggleAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 onAction;
    public final MutableState state;

    public final int kind;

    public OtpToggleAction(kotlin.jvm.functions.Function0 onAction, MutableState state, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The state is written before the callback runs, so the callback already sees the
                // new value.
                this.state.setValue(false);
                this.onAction.invoke();
                return Unit.INSTANCE;

            default:
                this.state.setValue(true);
                this.onAction.invoke();
                return Unit.INSTANCE;

        }
    }
}
