/*
 * Function1 that accepts a Throwable, drops it and returns Unit; INSTANCE is one shared handler.
 */
package com.albelix.v2.appointments.repository;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class IgnoreErrorHandler implements Function1 {
    public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

    public IgnoreErrorHandler() {
    }

    @Override
    public final Object invoke(Object obj) {
        // Any non-Throwable argument fails this cast with ClassCastException; null passes.
        Throwable it = (Throwable) obj;
        return Unit.INSTANCE;
    }
}
