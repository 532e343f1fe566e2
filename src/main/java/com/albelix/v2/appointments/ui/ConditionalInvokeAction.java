/*
 * No-argument callback that runs conditionalAction first when the Boolean held in condition is
 * true, then always runs action; both kind branches do the same.
 */
package com.albelix.v2.appointments.ui;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ConditionalInvokeAction implements Function0 {
    public final State condition;
    public final Function0 conditionalAction;
    public final Function0 action;
    public final int kind;

    public ConditionalInvokeAction(Function0 conditionalAction, Function0 action, State condition, int kind) {
        this.kind = kind;
        this.conditionalAction = conditionalAction;
        this.action = action;
        this.condition = condition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state is read at click time, not at construction; its value must be a
                // non-null Boolean, since unboxing null throws NullPointerException.
                if (((Boolean) this.condition.getValue()).booleanValue()) {
                    this.conditionalAction.invoke();
                }
                // Runs after the conditional step, e.g. condition false gives only action, while
                // true gives conditionalAction then action.
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                if (((Boolean) this.condition.getValue()).booleanValue()) {
                    this.conditionalAction.invoke();
                }
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
