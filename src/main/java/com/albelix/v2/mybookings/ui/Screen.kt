/*
 * Holds each route as a plain string pattern. Navigation matches sessionId from the path and the
 * other three braces from the query, so destinations must declare exactly these names.
 */
package com.albelix.v2.mybookings.ui

/**
 * Routes of the bookings navigation graph. The session detail takes the URL-encoded session id
 * and three optional query arguments, as BookingCardClickHandler builds them.
 */
sealed class Screen(val route: String) {
    object Cart : Screen("cart")

    object SessionDetail : Screen(
        "sessionDetail/{sessionId}?hideToolbarCartIcon={hideToolbarCartIcon}" +
            "&bookingUserId={bookingUserId}&bookingUserInitials={bookingUserInitials}"
    )
}
