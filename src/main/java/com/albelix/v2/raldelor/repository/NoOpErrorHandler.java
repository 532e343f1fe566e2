/*
 * Function1 that accepts a Throwable and returns Unit without acting on it.
 */
package com.albelix.v2.raldelor.repository;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class NoOpErrorHandler implements Function1 {
    /**
     * It holds no state, so one shared instance serves all callers.
     */
    public static final NoOpErrorHandler instance = new NoOpErrorHandler();

    @Override
    public final Object invoke(Object obj) {
        // the error is deliberately ignored
        Throwable throwable = (Throwable) obj;
        return Unit.INSTANCE;
    }
}
