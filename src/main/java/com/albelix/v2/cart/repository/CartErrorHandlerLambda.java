/*
 * Four preallocated instances, FIRST through FOURTH, carry variants 0 to 3 and can be passed
 * wherever a one-argument function is expected. invoke switches on the variant, and every branch
 * behaves alike.
 */
package com.albelix.v2.cart.repository;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Shared error callbacks that ignore the throwable and return Unit.
public final class CartErrorHandlerLambda implements Function1 {
    public static final CartErrorHandlerLambda FIRST = new CartErrorHandlerLambda(0);
    public static final CartErrorHandlerLambda SECOND = new CartErrorHandlerLambda(1);
    public static final CartErrorHandlerLambda THIRD = new CartErrorHandlerLambda(2);
    public static final CartErrorHandlerLambda FOURTH = new CartErrorHandlerLambda(3);
    /**
     * Selects the branch in invoke; the constructor accepts any int, and values outside 0 to 2
     * fall to the default branch, for example 3 for FOURTH or -1.
     */
    public final int variant;

    public CartErrorHandlerLambda(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                {
                    // The cast fails with ClassCastException for a non-Throwable argument, while
                    // null passes the cast and still yields Unit.
                    Throwable error = (Throwable) obj;
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Throwable error = (Throwable) obj;
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Throwable error = (Throwable) obj;
                    return Unit.INSTANCE;
                }
            default:
                {
                    Throwable error = (Throwable) obj;
                    return Unit.INSTANCE;
                }
        }
    }
}
