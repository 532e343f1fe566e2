package com.albelix.personalComm.repository;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

// Accepts a throwable and does nothing with it.
public final class ThrowableIgnoringHandler implements Function1 {
    /**
     * Shared singleton. It is stateless, so one instance serves every caller.
     */
    public static final ThrowableIgnoringHandler INSTANCE = new ThrowableIgnoringHandler();

    @Override
    public final Object invoke(Object throwable) {
        // The throwable is always discarded and Unit is returned, so no failure ever propagates
        // from here.
        return Unit.INSTANCE;
    }
}
