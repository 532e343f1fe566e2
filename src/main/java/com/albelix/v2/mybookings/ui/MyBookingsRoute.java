/*
 * Route strings for the bookings destination. route(true) gives the path with
 * fromCartAfterPaymentSuccess set to true, and route(false) gives the bare myBookings path.
 */
package com.albelix.v2.mybookings.ui;

public final class MyBookingsRoute {
    public static final String BASE = "myBookings";
    public static final String FROM_CART_AFTER_PAYMENT_ARG = "fromCartAfterPaymentSuccess";
    /**
     * Template form with the argument placeholder in braces. Its key equals
     * FROM_CART_AFTER_PAYMENT_ARG.
     */
    public static final String ROUTE_WITH_FROM_CART_ARG = "myBookings?fromCartAfterPaymentSuccess={fromCartAfterPaymentSuccess}";
    public static final MyBookingsRoute INSTANCE = new MyBookingsRoute();

    /**
     * The flag only picks between two fixed strings, so no other argument value can appear in the
     * path.
     */
    public final String route(boolean fromCartAfterPayment) {
        return fromCartAfterPayment
                ? "myBookings?fromCartAfterPaymentSuccess=true"
                : BASE;
    }
}
