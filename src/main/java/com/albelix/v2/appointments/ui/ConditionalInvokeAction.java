package com.albelix.v2.appointments.ui;

import androidx.compose.runtime.State;

import functions.UnitAction;

import core.Unit;

/**
 * Runs conditionalAction only while condition reads true, then always runs action; both kinds do
 * the same.
 */
public final class ConditionalInvokeAction implements UnitAction {
    public final State condition;
    public final UnitAction conditionalAction;
    public final UnitAction action;
    public final int kind;

    public ConditionalInvokeAction(UnitAction conditionalAction, UnitAction action, State condition, int kind) {
        this.kind = kind;
        this.conditionalAction = conditionalAction;
        this.action = action;
        this.condition = condition;
    }

    @Override // functions.UnitAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The condition must hold a non-null Boolean; null throws when unboxed.
                if (((Boolean) this.condition.getValue()).booleanValue()) {
                    this.conditionalAction.invoke();
                }
                // action runs after conditionalAction, whatever the condition was.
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
