package com.albelix.v2.cart.ui;

import androidx.compose.runtime.v_2;
import androidx.compose.runtime.z3_2;

import com.albelix.v2.mybookings.ui.MyBookingsScreenKt;

import ln.e;

import xm.v0_2;

/**
 * Five-value composable callback shared by the cart item date line and the bookings date line.
 */
public final class CartDetailsLambda implements e {
    // Selects which composable invoke() renders.
    public final int variant;
    public final String title;
    public final String subtitle;
    public final String date;
    public final String time;
    public final long amount;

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
                v_2 composer = (v_2) composerArg;
                // Fields are passed in declaration order, so both composables must take title,
                // subtitle, date, time and amount in that order.
                CartScreenKt.CartItemDate(this.title, this.subtitle, this.date, this.time, this.amount, composer, z3_2.a(1));
                return v0_2.INSTANCE;
            // Every variant other than 0 renders the bookings date line.
            default:
                v_2 bookingsComposer = (v_2) composerArg;
                MyBookingsScreenKt.BookingDateLine(this.title, this.subtitle, this.date, this.time, this.amount, bookingsComposer, z3_2.a(1));
                return v0_2.INSTANCE;
        }
    }
}
