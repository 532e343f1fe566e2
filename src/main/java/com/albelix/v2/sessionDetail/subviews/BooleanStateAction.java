/*
 * Zero-argument callback that forwards a Compose state's Boolean to a handler each time it runs.
 */
package com.albelix.v2.sessionDetail.subviews;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Passes the current value of a [MutableState]<[Boolean]> to a caller-supplied handler. */
public final class BooleanStateAction implements Function0 {
    public final int kind;
    public final Function1 onChange;
    public final MutableState state;

    public BooleanStateAction(Function1 onChange, MutableState state, int kind) {
        this.kind = kind;
        this.onChange = onChange;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both kinds behave alike; the state is read at call time, so the handler gets the latest
        // value, not the one at construction.
        switch (this.kind) {
            case 1:
                // A non-Boolean state value throws ClassCastException; null is passed on.
                Boolean value = (Boolean) this.state.getValue();
                this.onChange.invoke(value);
                return Unit.INSTANCE;
            default:
                Boolean currentValue = (Boolean) this.state.getValue();
                this.onChange.invoke(currentValue);
                return Unit.INSTANCE;
        }
    }
}
