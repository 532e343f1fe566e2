/*
 * Provides four shared one-argument callbacks, selected by kind, that take a Throwable and return
 * Unit.
 */
package com.albelix.v2.sessionDetail.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnitFunction1 implements Function1 {
    public static final UnitFunction1 INSTANCE_CANCEL = new UnitFunction1(0);
    public static final UnitFunction1 INSTANCE_ERROR = new UnitFunction1(1);
    public static final UnitFunction1 INSTANCE_RESUME = new UnitFunction1(2);
    public static final UnitFunction1 INSTANCE_PAUSE = new UnitFunction1(3);
    /**
     * Chooses the switch branch; values other than 1, 2 and 3 fall to default.
     */
    public final int kind;

    public UnitFunction1(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object error) {
        // Every kind does the same thing: the cast fails with ClassCastException for a
        // non-Throwable argument, lets null through, and the result is always Unit.
        switch (this.kind) {
            case 3: {

                Throwable it = (Throwable) error;
                return Unit.INSTANCE;
            }
            case 2: {

                Throwable it = (Throwable) error;
                return Unit.INSTANCE;
            }
            case 1: {

                Throwable it = (Throwable) error;
                return Unit.INSTANCE;
            }
            default:

                Throwable it = (Throwable) error;
                return Unit.INSTANCE;
        }
    }
}
