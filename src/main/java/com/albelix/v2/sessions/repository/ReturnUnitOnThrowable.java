/*
 * Four shared instances, indexed 0 to 3, are created at class load and all behave identically when
 * invoked.
 */
package com.albelix.v2.sessions.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Callback that ignores the given Throwable and returns Unit; the index only tells the shared instances apart.
public final class ReturnUnitOnThrowable implements Function1 {
    public final int index;
    public static final ReturnUnitOnThrowable ZERO_HANDLER = new ReturnUnitOnThrowable(0);
    public static final ReturnUnitOnThrowable ONE_HANDLER = new ReturnUnitOnThrowable(1);
    public static final ReturnUnitOnThrowable TWO_HANDLER = new ReturnUnitOnThrowable(2);
    public static final ReturnUnitOnThrowable THREE_HANDLER = new ReturnUnitOnThrowable(3);

    @Override
    public final Object invoke(Object error) {
        // Every branch does the same work; index 3 and any other value fall to default, so
        // THREE_HANDLER and new ReturnUnitOnThrowable(9) behave alike.
        switch (this.index) {
            case 0: {
                // A non-Throwable argument throws ClassCastException here, while null passes the
                // cast and still yields Unit.
                Throwable throwable = (Throwable) error;
                return Unit.INSTANCE;
            }
            case 1: {
                Throwable throwable = (Throwable) error;
                return Unit.INSTANCE;
            }
            case 2: {
                Throwable throwable = (Throwable) error;
                return Unit.INSTANCE;
            }
            default: {
                Throwable throwable = (Throwable) error;
                return Unit.INSTANCE;
            }
        }
    }

    public ReturnUnitOnThrowable(int index) {
        this.index = index;
    }
}
