package app.alert.style;

import core.Unit;

import functions.UnitAction;

/**
 * Runs two actions in sequence: first, then second. Both kind values give the same order.
 */
public final class ChainedAction implements UnitAction {

    public final int kind;
    public final UnitAction first;
    public final UnitAction second;


    public ChainedAction(UnitAction first, UnitAction second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }


    @Override
    public final Object invoke() {
        // Both branches are identical, so kind has no effect on behavior.
        if (kind != 0) {
            first.invoke();
            second.invoke();
        } else {
            first.invoke();
            second.invoke();
        }
        return Unit.INSTANCE;
    }
}
