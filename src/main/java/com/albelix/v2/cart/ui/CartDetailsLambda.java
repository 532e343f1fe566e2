/*
 * Renders one date line of a cart or booking entry as a two-argument composable function. The
 * constructor captures the texts and amount, and invoke picks a composable from one of two screen
 * files by variant and passes all five values on.
 */
package com.albelix.v2.cart.ui;

import androidx.compose.runtime.Composer;

import com.albelix.v2.mybookings.ui.MyBookingsScreenKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class CartDetailsLambda implements Function2 {
    // Selects which composable invoke() renders.
    public final int variant;
    public final String title;
    public final String subtitle;
    public final String date;
    public final String time;
    public final long amount;

    /**
     * The flags argument is accepted but not kept, so only the variant and the five display values
     * reach invoke.
     */
    public CartDetailsLambda(String title, String subtitle, String date, String time, long amount, int flags, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.time = time;
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                // changedArg is ignored here. The callee always receives flags computed from 1,
                // whatever change bits the caller supplied.
                CartScreenKt.CartItemDate(this.title, this.subtitle, this.date, this.time, this.amount, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer bookingsComposer = (Composer) composerArg;
                MyBookingsScreenKt.BookingDateLine(this.title, this.subtitle, this.date, this.time, this.amount, bookingsComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
