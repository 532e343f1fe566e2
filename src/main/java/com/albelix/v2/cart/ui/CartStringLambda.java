package com.albelix.v2.cart.ui;

import androidx.compose.runtime.v_2;
import androidx.compose.runtime.z3_2;

import com.albelix.v2.mybookings.ui.MyBookingsScreenKt;

import ln.e;

import xm.v0_2;

/**
 * Two-string composable callback shared by the cart empty state and the bookings avatar.
 */
public final class CartStringLambda implements e {
    // Selects which composable invoke() renders.
    public final int variant;
    public final String firstText;
    public final String secondText;

    public CartStringLambda(int flags, int variant, String firstText, String secondText) {
        this.variant = variant;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                v_2 composer = (v_2) composerArg;
                // The changed flags passed are fixed at 1 rather than taken from changedArg.
                CartScreenKt.EmptyCartContent(this.firstText, this.secondText, composer, z3_2.a(1));
                return v0_2.INSTANCE;
            // Every variant other than 0 renders the bookings avatar, not a cart view.
            default:
                v_2 bookingsComposer = (v_2) composerArg;
                MyBookingsScreenKt.UserInitialsAvatar(this.firstText, this.secondText, bookingsComposer, z3_2.a(1));
                return v0_2.INSTANCE;
        }
    }
}
