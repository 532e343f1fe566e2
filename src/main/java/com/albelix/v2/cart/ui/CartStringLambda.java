/*
 * Renders a composable built from two strings as a two-argument function. Variant 0 shows the
 * empty-cart content, and any other variant shows a user initials avatar from the bookings screen,
 * with both texts passed on in order.
 */
package com.albelix.v2.cart.ui;

import androidx.compose.runtime.Composer;

import com.albelix.v2.mybookings.ui.MyBookingsScreenKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class CartStringLambda implements Function2 {
    // Selects which composable invoke() renders.
    public final int variant;
    public final String firstText;
    public final String secondText;

    /**
     * flags is not kept. The variant comes before the two texts here, unlike the other lambdas in
     * this package.
     */
    public CartStringLambda(int flags, int variant, String firstText, String secondText) {
        this.variant = variant;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                // As in the date-line lambda, changedArg is ignored and flags computed from 1 are
                // passed instead.
                CartScreenKt.EmptyCartContent(this.firstText, this.secondText, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer bookingsComposer = (Composer) composerArg;
                MyBookingsScreenKt.UserInitialsAvatar(this.firstText, this.secondText, bookingsComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
