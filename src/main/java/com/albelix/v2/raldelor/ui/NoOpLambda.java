/*
 * A Function1 that returns Unit for any argument, null included; invoke never reads kind, which is
 * only stored for whoever holds the object.
 */
package com.albelix.v2.raldelor.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The click handler used when a screen was given none: it ignores its argument. kind names the
 * call site that remembered it.
 */
public final class NoOpLambda implements Function1<Object, Unit> {
    public final int kind;

    public NoOpLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object arg) {
        return Unit.INSTANCE;
    }
}
