/*
 * Runs two no-argument callbacks, first then second, as one Function0 and returns Unit.
 */
package app.alert.style;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ChainedAction implements Function0 {

    public final int kind;
    public final Function0 first;
    public final Function0 second;


    public ChainedAction(Function0 first, Function0 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }


    @Override
    public final Object invoke() {
        // Both branches run first before second, so kind changes neither the order nor the result.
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
